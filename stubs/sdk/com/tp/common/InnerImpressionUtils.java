package com.tp.common;

/**
 * Stand-in for the TradPlus SDK (not available): whether an ad uses the default impression
 * rule. The stand-in has only the default.
 */
public class InnerImpressionUtils {

    public static boolean isDefaultImpressionSetting(Object setting) {
        return true;
    }
}
