package com.tp.adx.sdk.util;

import android.content.Context;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the ad privacy link. The stand-in has no privacy
 * page of its own, so the link is blank.
 */
public class JumpUtils {

    public static String getJumpPrivacyUrl(Context context) {
        return "about:blank";
    }
}
