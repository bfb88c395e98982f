/*
 * Updates SituationActivity's top bar as its app bar scrolls, changing the back icon, the bar
 * color and a title across three ranges of the offset. The threshold is computed as in
 * RowRoofScrollListener, from the app bar height, the bar height and a 24 dp margin.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.RoofInfos;

/**
 * 顶部容器滑动偏移量改变监听器
 */
public final class SituationOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final SituationActivity activity;

    public SituationOffsetListener(SituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int space = RoofInfos.dp2Px(24);
        int limit = appBarLayout.getHeight() - activity.situationRoof.getHeight() - space;
        int value = Math.abs(offset);

        // An offset of 0 means fully expanded: the xm_backw icon, a transparent bar and no title.
        if (value <= 0) {
            activity.situationDone.setImageResource(R.mipmap.xm_backw);
            activity.situationRoof.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            activity.situationTopTv.setVisibility(View.GONE);
        } else if (value >= limit) {
            activity.situationDone.setImageResource(R.mipmap.xm_back);
            activity.situationRoof.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.situationTopTv.setVisibility(View.VISIBLE);
        } else {
            activity.situationDone.setImageResource(R.mipmap.xm_back);
            activity.situationTopTv.setVisibility(View.GONE);
        }
    }
}
