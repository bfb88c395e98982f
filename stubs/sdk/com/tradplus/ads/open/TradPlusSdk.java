package com.tradplus.ads.open;

import android.content.Context;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * initialisation records nothing and contacts nothing.
 */
public class TradPlusSdk {

    public static void setCnServer(boolean cnServer) {
    }

    public static void initSdk(Context context, String appId) {
    }
}
