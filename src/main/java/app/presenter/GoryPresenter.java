/*
 * Starts a gory list load. It builds a cache key from the mode and the filters converted to
 * simplified Chinese, then queues a cache read on elseLine. It also subscribes GoryObserver to the
 * network request on the io scheduler, observed on the main thread. Both paths write the same gory
 * field, and the loading flag blocks further calls until the observer clears it.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmFar;

import base.PresenterBase;
import app.contract.GoryContract;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.text.TextFormat;
import io.reactivex.schedulers.Schedulers;

public final class GoryPresenter extends PresenterBase implements GoryContract {

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public GoryBase gory;
    public boolean loading;

    @Override
    public void loadGory(
            final int mode,
            final int pageIndex,
            final String type,
            final String xb,
            final int order,
            final String worlds,
            final boolean refresh) {

        // While loading is true the call is dropped, not queued.
        if (isLoading()) {
            return;
        }

        String faceType = TextFormat.toSimplifiedChinese(type);
        String faceXb = TextFormat.toSimplifiedChinese(xb);
        String faceKey = TextFormat.toSimplifiedChinese(worlds);

        loading = true;
        // For mode 2 the key is "GORY_XB_2_" followed by the three simplified strings joined by
        // underscores. pageIndex and order are not part of the key.
        final String cacheKey = "GORY_XB_" + mode +
                "_" + faceType +
                "_" + faceXb + "_" + faceKey;

        LineRunInstru.elseLine(
                new GoryCacheTask(pageIndex,this,cacheKey,refresh));

        XmFar.getXmFar()
                .attachGroys(mode, faceType, faceXb, faceKey, pageIndex, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoryObserver(pageIndex,this,cacheKey,refresh));
    }

    public static boolean isDataEmpty(GoryPresenter presenter, GoryBase gory) {
        return gory == null || gory.data == null ||
                gory.data.isEmpty();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void release() {
        subscriptions.dispose();
    }


}
