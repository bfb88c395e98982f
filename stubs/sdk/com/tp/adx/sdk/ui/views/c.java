package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * Stand-in for the TradPlus ADX SDK (not available): an ADX ad view (obfuscated in the SDK as views.c),
 * with its event reporter k and its listener j.
 */
public class c extends FrameLayout {
    public InnerSendEventMessage k = new InnerSendEventMessage();
    public TPInnerAdListener j;

    public c(Context context) {
        super(context);
    }
}
