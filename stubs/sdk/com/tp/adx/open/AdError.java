package com.tp.adx.open;

/**
 * Stand-in for the TradPlus ADX SDK (not available): a load failure, with its code and message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

}
