package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the full-screen ad page (obfuscated in the SDK),
 * with its image view o and the blurred background U.
 */
public class InnerActivity extends Activity {
    public ImageView o;
    public Bitmap U;
}
