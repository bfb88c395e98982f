/*
 * Handles the first global layout of a splash container. It detaches itself from the observer,
 * stops with code "900" passed to mgr.b when mgr.a(mgr.o) is true, and does nothing if mgr.x is
 * already set. Otherwise it calls InnerSplashMgr.b(mgr, true) and passes the container on, either
 * by storing it in mgr.y before mgr.e() or through mgr.a(container), depending on the impression
 * setting.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.common.InnerImpressionUtils;

public final class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InnerSplashMgr manager;
    public final ViewTreeObserver observer;
    public final ViewGroup container;

    public SplashLayoutListener(InnerSplashMgr mgr, ViewTreeObserver observer, ViewGroup container) {
        this.manager = mgr;
        this.observer = observer;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver vto = observer;
        // Removing the listener keeps later layout passes from repeating this work; the isAlive
        // check avoids calling remove on a dead observer.
        if (vto.isAlive()) vto.removeOnGlobalLayoutListener(this);

        InnerSplashMgr mgr = manager;
        if (mgr.a(mgr.o)) {
            Log.v("InnerSDK", "adx native time out");
            mgr.b("900");
            return;
        }
        Log.i("InnerSDK", "mIsShowing = " + mgr.x);
        // mgr.x being true already means a show is in progress, so a second layout must not start
        // another.
        if (mgr.x) return;
        InnerSplashMgr.b(mgr, true);

        if (InnerImpressionUtils.isDefaultImpressionSetting(mgr.m)) {
            mgr.y = container;
            mgr.e();
        } else {
            mgr.a(container);
        }
    }
}
