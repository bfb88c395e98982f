package com.tradplus.ads.base.bean;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * a loaded native ad.
 */
public class TPBaseAd {
}
