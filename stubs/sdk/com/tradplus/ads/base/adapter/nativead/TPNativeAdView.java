package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * the assets of a loaded native ad.
 */
public class TPNativeAdView {
    private View mediaView;
    private Drawable mainImage;
    private String mainImageUrl;
    private Drawable iconImage;
    private String iconImageUrl;
    private String title;
    private String subTitle;
    private String callToAction;
    private String adSource;

    public View getMediaView() {
        return mediaView;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public void setMainImage(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public Drawable getIconImage() {
        return iconImage;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdSource() {
        return adSource;
    }
}
