package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.AdPlaceholder;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * a native ad. A load always succeeds on the main
 * looper (loaded); showAd renders the placeholder assets (title 广告, a solid main image) through
 * the app's renderer into the container (impression); a tap on a clickable view reports clicked.
 */
public class TPNative {
    private final Context context;
    private final String adUnitId;
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here; the real SDK fetches an ad and can report onAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(new TPAdInfo(adUnitId), new TPBaseAd());
                }
            }
        });
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        final TPAdInfo info = new TPAdInfo(adUnitId);
        TPNativeAdView adView = new TPNativeAdView();
        adView.setTitle("广告");
        adView.setMainImage(AdPlaceholder.shape());
        ViewGroup layout = render.renderAdView(adView);
        container.removeAllViews();
        container.addView(layout);
        for (View view : render.getClickViews()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(info);
                    }
                }
            });
        }
        if (listener != null) {
            listener.onAdImpression(info);
        }
    }

    public void onDestroy() {
        listener = null;
    }
}
