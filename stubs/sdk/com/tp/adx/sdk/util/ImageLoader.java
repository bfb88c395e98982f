package com.tp.adx.sdk.util;

import android.graphics.Bitmap;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the ad image loader's callback.
 */
public class ImageLoader {

    public interface ImageLoaderListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String errorMsg);
    }
}
