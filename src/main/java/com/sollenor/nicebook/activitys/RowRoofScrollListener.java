/*
 * Switches RowActivity's title bar between transparent and white as the app bar collapses,
 * comparing the scroll offset with a threshold recomputed on every callback.
 */
package com.sollenor.nicebook.activitys;

import com.google.android.material.appbar.AppBarLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.RoofInfos;

/**
 * 标题栏背景跟随滚动偏移量变化而切换颜色的监听器
 */
public final class RowRoofScrollListener implements AppBarLayout.OnOffsetChangedListener {

    public final RowActivity activity;

    public RowRoofScrollListener(RowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int space = RoofInfos.dp2Px(24);
        // The threshold is the app bar height minus the title bar height and a 24 dp margin. For
        // example, if dp2Px(24) gives 72, then 600 - 150 - 72 = 378 px. An offset of 0 sets
        // transparent, 378 or more sets white, and anything between leaves the last color in
        // place.
        int limit = appBarLayout.getHeight() - activity.situationRoof.getHeight() - space;
        int value = Math.abs(offset);

        if (value <= 0) {
            activity.situationRoof.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        } else if (value >= limit) {
            activity.situationRoof.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }
}
