package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.common.AdPlaceholder;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * a banner view. A load always succeeds on the
 * main looper: the placeholder is shown and the listener hears loaded, then impression; a tap on
 * the placeholder reports clicked.
 */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        final TPAdInfo info = new TPAdInfo(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                View ad = AdPlaceholder.view(getContext());
                ad.setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(info);
                        }
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                if (listener != null) {
                    listener.onAdLoaded(info);
                    listener.onAdImpression(info);
                }
            }
        });
    }
}
