package com.tradplus.ads.base.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * the placeholder every loaded ad shows, a solid
 * shape with the word 广告.
 */
public final class AdPlaceholder {

    public static Drawable shape() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.LTGRAY);
        return drawable;
    }

    public static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackground(shape());
        return view;
    }
}
