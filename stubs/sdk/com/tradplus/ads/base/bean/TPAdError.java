package com.tradplus.ads.base.bean;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * a load or show failure (the stand-in never fails).
 */
public class TPAdError {
}
