/*
 * Reacts to TradPlus banner events for the reader's banner slot. A loaded ad reveals the banner
 * and its wrapper, and a click calls XmAd.dateReplace. Impressions and load failures only pass
 * through to the base class.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.sollenor.nicebook.normalkit.XmAd;

/**
 * 阅读页面的Banner广告位监听器
 */
public final class XmBannerAdListener extends BannerAdListener {

    public final XmActivity activity;

    public XmBannerAdListener(XmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        super.onAdLoaded(tpAdInfo);
        // Both the ad view and its wrapper are made visible; a failed load leaves them as they
        // were.
        activity.bannerAd.setVisibility(View.VISIBLE);
        activity.xmWrapperBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        super.onAdImpression(tpAdInfo);
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        super.onAdClicked(tpAdInfo);
        XmAd.getInstance().dateReplace();
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        super.onAdLoadFailed(tpAdError);
    }
}
