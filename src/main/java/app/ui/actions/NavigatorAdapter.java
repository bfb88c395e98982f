/*
 * Supplies tab titles and a line indicator to the navigator for an activity's menu pager. The
 * navigator asks getCount for the number of tabs, getTitleView for one view per index, and
 * createIndicator for the underline. Each title view gets a TabClickListener that moves menuPager
 * to its index. TabTitleView changes the text size on selection.
 */
package app.ui.actions;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.XmActivity;

import java.util.ArrayList;
import java.util.List;

import app.navigator.IndicatorAdapter;
import app.navigator.NavigatorItemView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import app.ads.AdHelpers;

public final class NavigatorAdapter extends IndicatorAdapter {
    public final XmActivity activity;
    /**
     * Raw list whose elements are cast to CharSequence in getTitleView, so each one must be a
     * CharSequence.
     */
    public final List titles;

    public NavigatorAdapter(XmActivity activity, ArrayList titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override public final int getCount() { return titles.size(); }
    
    @Override public final LinePagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(AdHelpers.dpToPx(context, 3.0));
        indicator.setLineWidth(AdHelpers.dpToPx(context, 16.0));
        indicator.setRoundRadius(AdHelpers.dpToPx(context, 3.0));
        // Separate start and end interpolators shape how the line moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The indicator uses the same color resource as the selected title text, so the line and
        // the active tab match.
        indicator.setColors(this.activity.getResources().getColor(R.color.xm_backgroud_00c897));
        return indicator;
    }
    
    @Override public final NavigatorItemView getTitleView(Context context, int index) {
        TabTitleView titleView = new TabTitleView(context);
        titleView.setText((CharSequence)this.titles.get(index));
        // 16 sp is the size TabTitleView restores on deselection; selection raises it to 20.
        titleView.setTextSize(16.0f);
        titleView.setNormalColor(this.activity.getResources().getColor(R.color.xm_backgroud_303030));
        titleView.setSelectedColor(this.activity.getResources().getColor(R.color.xm_backgroud_00c897));
        // The listener keeps this adapter to reach the activity's menuPager when the tab is
        // clicked.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }
}
