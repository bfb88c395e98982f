package com.tradplus.ads.base.bean;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * what the listeners are told about an ad.
 */
public class TPAdInfo {
    public String adUnitId;

    public TPAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
