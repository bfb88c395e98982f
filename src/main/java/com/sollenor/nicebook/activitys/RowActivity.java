/*
 * Laid out by the initViews hook that RoofActivity.onCreate calls: it wires the close button and
 * header scroll listener, then builds one RowFragment per tab, chooses each fragment's roofId from
 * XmRoot.getXmXb() and gives it a matching title. The fragments and titles go to a ChowkVpAdapter
 * on the pager. Tab clicks reach the pager through RowTabClickListener with a TabHolder and the
 * tab index, and page changes come back through selectTab, so the pager and the tab styling stay
 * in step.
 */
package com.sollenor.nicebook.activitys;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.ChowkVpAdapter;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.RowFragment;

import java.util.ArrayList;

import base.PresenterBase;

/**
 * 排行: the male and female rankings, each a RowFragment page in rowViews, with two tabs above.
 * The header turns white as the app bar scrolls up.
 */
public class RowActivity extends RoofActivity<PresenterBase> {
    public ViewPager rowViews;
    public View situationRoof;
    public final ArrayList<TextView> tabViews = new ArrayList<>();

    /** What a tab click needs: the activity whose pager it turns. */
    public static final class TabHolder {
        public final RowActivity activity;

        public TabHolder(RowActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_row;
    }

    @Override
    public final void initViews() {
        rowViews = findViewById(R.id.rowViews);
        situationRoof = findViewById(R.id.situationRoof);
        findViewById(R.id.situationDone).setOnClickListener(v -> finish());
        ((AppBarLayout) findViewById(R.id.situationRoofItem)).addOnOffsetChangedListener(new RowRoofScrollListener(this));
        tabViews.add(findViewById(R.id.rowTab1));
        tabViews.add(findViewById(R.id.rowTab2));
        // The reader's own gender comes first.
        boolean male = XmRoot.getXmXb();
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // The loop runs once per entry in tabViews, so both tabs must be added first; the fragment
        // and title lists end up index-aligned with the tabs.
        for (int i = 0; i < tabViews.size(); i++) {
            RowFragment fragment = new RowFragment();
            // With male true, tab 0 gets roofId 0 and tab 1 gets 1; with male false the order
            // flips to 1 then 0. Only roofId 0 gets the boy_sheet title.
            fragment.roofId = (i == 0) == male ? 0 : 1;
            fragments.add(fragment);
            titles.add(getString(fragment.roofId == 0 ? R.string.boy_sheet : R.string.girls_of));
            tabViews.get(i).setText(titles.get(i));
            tabViews.get(i).setOnClickListener(new RowTabClickListener(new TabHolder(this), i));
        }
        rowViews.setAdapter(new ChowkVpAdapter(getSupportFragmentManager(), fragments, titles));
        rowViews.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager starts on page 0 and the listener only reports later selections, so the first
        // tab is styled here.
        selectTab(0);
    }

    /**
     * Exactly one tab, the one at position, is selected and bold; every other tab is unselected
     * and normal weight.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
            tabViews.get(i).setTypeface(Typeface.DEFAULT, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
