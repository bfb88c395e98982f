package com.tradplus.ads.base.common;

import android.widget.ImageView;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * loads an ad image into a view. Nothing is
 * fetched, so the view is left as it is.
 */
public class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
    }
}
