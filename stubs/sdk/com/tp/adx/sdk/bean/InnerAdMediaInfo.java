package com.tp.adx.sdk.bean;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the media of a video ad.
 */
public class InnerAdMediaInfo {
}
