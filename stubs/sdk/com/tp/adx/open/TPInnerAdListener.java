package com.tp.adx.open;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the callbacks of an ADX ad, empty by
 * default.
 */
public abstract class TPInnerAdListener {

    public void onAdLoadFailed(AdError adError) {
    }

    public void onAdClosed() {
    }
}
