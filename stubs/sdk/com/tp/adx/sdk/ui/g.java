package com.tp.adx.sdk.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the splash countdown (obfuscated in the SDK as
 * ui.g): m is the countdown length in seconds, g the countdown label, h the skip button.
 */
public class g {
    public int m;
    public TextView g;
    public View h;
}
