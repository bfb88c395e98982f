package com.tp.adx.open;

/**
 * Stand-in for the TradPlus ADX SDK (not available): whether ad links open in the outside
 * browser rather than in InnerWebViewActivity. The stand-in keeps them inside the app.
 */
public class InnerSdk {

    public static boolean isJumpWebViewOutSide() {
        return false;
    }
}
