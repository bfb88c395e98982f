package com.tp.adx.sdk;

import android.view.ViewGroup;

import com.tradplus.ads.base.common.AdPlaceholder;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the splash ad manager (obfuscated in the SDK).
 * o is the loaded ad, m its impression setting, x whether it is showing, y the container.
 * a(ad) tells whether the ad timed out (never here), b(code) reports a failure, e() and
 * a(container) show the placeholder ad in the container.
 */
public class InnerSplashMgr {
    public Object o;
    public Object m;
    public boolean x;
    public ViewGroup y;

    public boolean a(Object ad) {
        return false;
    }

    public void b(String code) {
    }

    public static void b(InnerSplashMgr mgr, boolean showing) {
        mgr.x = showing;
    }

    public void e() {
        a(y);
    }

    public void a(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdPlaceholder.view(container.getContext()));
    }
}
