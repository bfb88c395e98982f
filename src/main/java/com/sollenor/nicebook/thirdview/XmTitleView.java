/*
 * A pager title that, on top of its parent's color transition, scales itself between minScale and
 * full size as its tab is entered or left.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;

import app.navigator.NavigatorItemView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自己的导航
 */
public class XmTitleView extends ColorTransitionPagerTitleView implements NavigatorItemView {
    public final float minScale=0.9f;

    public XmTitleView(Context context) {
        super(context);
    }

    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // For example, an enterPercent of 0.5 gives 0.9 + 0.1*0.5 = 0.95, and an enterPercent of
        // 1.0 gives full size.
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: a leavePercent of 0 keeps the scale at 1.0, and a leavePercent of
        // 1 shrinks it to 0.9.
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
