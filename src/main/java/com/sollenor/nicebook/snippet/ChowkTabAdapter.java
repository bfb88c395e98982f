/*
 * Supplies the tab strip of ChowkFragment: one title view per entry in titles, and a single line
 * indicator under the selected tab. The IndicatorAdapter machinery calls getCount, getTitleView
 * and createIndicator, while selectPage moves the fragment's pager, chowkVies, to a given
 * position.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;

import com.shuqinovel.controller.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdHelpers;
import app.navigator.IndicatorAdapter;
import app.navigator.NavigatorItemView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import ui.listeners.EnactClickListener;

public final class ChowkTabAdapter extends IndicatorAdapter {
    public final List titles;
    public final ChowkFragment fragment;


    /**
     * Static, so a holder of just the adapter can turn a stored index into a page change; position
     * should lie between 0 and getCount() - 1.
     */
    public static void selectPage(ChowkTabAdapter adapter, int position) {
        adapter.fragment.chowkVies.setCurrentItem(position);
    }

    public ChowkTabAdapter(ChowkFragment fragment, ArrayList titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(AdHelpers.dpToPx(context, 4.0));
        // MODE_EXACTLY gives the line the fixed 18 dp width set below rather than the width of the
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AdHelpers.dpToPx(context, 18.0));
        indicator.setRoundRadius(AdHelpers.dpToPx(context, 4.0));
        indicator.setColors(this.fragment.getResources().getColor(R.color.xm_backgroud_00c897));
        return indicator;
    }

    @Override
    public final NavigatorItemView getTitleView(Context context, int index) {
        TabTitleView tabTitleView = new TabTitleView(context);
        // titles is a raw list, so each element must be a CharSequence or this cast throws.
        tabTitleView.setText((CharSequence) titles.get(index));
        tabTitleView.setTextSize(22.0f);
        tabTitleView.setNormalColor(this.fragment.getResources().getColor(R.color.xm_backgroud_999999));
        tabTitleView.setSelectedColor(this.fragment.getResources().getColor(R.color.xm_backgroud_111111));
        tabTitleView.setOnClickListener(new EnactClickListener(this, index, 1));
        return tabTitleView;
    }

}
