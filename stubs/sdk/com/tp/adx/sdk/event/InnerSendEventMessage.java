package com.tp.adx.sdk.event;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the ad event reporter. Nothing is sent.
 */
public class InnerSendEventMessage {

    public void sendCloseAd(float x, float y) {
    }
}
