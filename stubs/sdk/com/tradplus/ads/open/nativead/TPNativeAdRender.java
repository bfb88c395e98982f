package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * the app's renderer of a native ad. The views
 * registered as clickable report a click when tapped.
 */
public abstract class TPNativeAdRender {
    private final List<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView tpNativeAdView);

    public List<View> getClickViews() {
        return clickViews;
    }

    private void register(View view, boolean click) {
        if (view != null && click) {
            clickViews.add(view);
        }
    }

    public void setImageView(ImageView imageView, boolean click) {
        register(imageView, click);
    }

    public void setIconView(ImageView imageView, boolean click) {
        register(imageView, click);
    }

    public void setTitleView(TextView textView, boolean click) {
        register(textView, click);
    }

    public void setSubTitleView(TextView textView, boolean click) {
        register(textView, click);
    }

    public void setCallToActionView(View view, boolean click) {
        register(view, click);
    }

    public void setAdChoicesContainer(FrameLayout frameLayout, boolean click) {
        register(frameLayout, click);
    }
}
