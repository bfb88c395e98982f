package com.tp.adx.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the TradPlus ADX SDK (not available): blurs an ad image for a background: the image
 * is scaled down to an eighth, so it looks blurred when drawn at full size.
 */
public class BitmapUtil {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
    }
}
