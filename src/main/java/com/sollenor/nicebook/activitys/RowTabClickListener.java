/*
 * Moves RowActivity's pager rowViews to the page at index when a tab is tapped, reaching the
 * activity through the tab holder.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

/**
 * 选项卡滑动的点击监听器
 */
public final class RowTabClickListener implements View.OnClickListener {

    public final RowActivity.TabHolder holder;
    /**
     * Pager position this tab selects.
     */
    public final int index;

    public RowTabClickListener(RowActivity.TabHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.activity.rowViews.setCurrentItem(index);
    }
}
