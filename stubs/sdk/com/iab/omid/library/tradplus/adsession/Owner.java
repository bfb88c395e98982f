package com.iab.omid.library.tradplus.adsession;

/**
 * Stand-in for the OMID SDK bundled with TradPlus (not available): who reports an ad event.
 */
public enum Owner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
