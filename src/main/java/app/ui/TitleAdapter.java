/*
 * Feeds a tab indicator with titles from a list, building a rounded line indicator and one
 * clickable title view per entry. The fragment supplies the resources for colours, and each tab's
 * click goes to a TabClickListener bound to this adapter and that tab's index.
 */
package app.ui;

import android.content.Context;

import app.ads.AdHelpers;
import app.navigator.IndicatorAdapter;
import app.navigator.NavigatorItemView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.snippet.ChowkClassicFragment;
import com.sollenor.nicebook.snippet.TabClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 标题适配器
 */
public final class TitleAdapter extends IndicatorAdapter {
    public final ChowkClassicFragment fragment;
    /**
     * Raw list; each element is cast to CharSequence in getTitleView, so a non-text element throws
     * ClassCastException there.
     */
    public final List titles;

    /**
     * 构造函数
     * @param fragment 碎片
     * @param titles 标题列表
     */
    public TitleAdapter(ChowkClassicFragment fragment, ArrayList titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return this.titles.size();
    }

    @Override
    public final LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Height, width and corner radius come from the dp values 4, 18 and 4, converted through
        // AdHelpers.dpToPx against this context.
        indicator.setLineHeight(AdHelpers.dpToPx(context, 4.0));
        indicator.setMode(2);
        indicator.setLineWidth(AdHelpers.dpToPx(context, 18.0));
        indicator.setRoundRadius(AdHelpers.dpToPx(context, 4.0));
        indicator.setColors(this.fragment.getResources().getColor(R.color.xm_backgroud_00c897));
        return indicator;
    }

    @Override
    public final NavigatorItemView getTitleView(Context context, int index) {
        // A fresh view is built on each call with fixed size 22 and separate normal and selected
        // colours; index must lie within titles or get throws.
        TitleView titleView = new TitleView(context);
        titleView.setText((CharSequence) this.titles.get(index));
        titleView.setTextSize(22.0F);
        titleView.setNormalColor(this.fragment.getResources().getColor(R.color.xm_backgroud_999999));
        titleView.setSelectedColor(this.fragment.getResources().getColor(R.color.xm_backgroud_111111));
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }
}
