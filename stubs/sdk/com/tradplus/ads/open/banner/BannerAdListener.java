package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * the banner's callbacks, empty by default.
 */
public abstract class BannerAdListener {

    public void onAdLoaded(TPAdInfo tpAdInfo) {
    }

    public void onAdImpression(TPAdInfo tpAdInfo) {
    }

    public void onAdClicked(TPAdInfo tpAdInfo) {
    }

    public void onAdClosed(TPAdInfo tpAdInfo) {
    }

    public void onAdLoadFailed(TPAdError tpAdError) {
    }
}
