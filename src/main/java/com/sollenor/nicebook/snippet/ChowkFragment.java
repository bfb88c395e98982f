/*
 * Builds a two-tab page of MinChowkFragment sections under a MagicIndicator strip that takes its
 * tabs from ChowkTabAdapter. xmXb decides whether the boys' or the girls' section comes first, and
 * the titles and sectionId values are flipped by the same flag. The done row opens SeekActivity
 * for the section on screen, which it works out from xmXb and the pager's current item.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.adapters.ChowkVpAdapter;
import com.sollenor.nicebook.roots.RootFragment;

import app.indicator.PageChangeListener;

import base.PresenterBase;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ChowkFragment extends RootFragment {
    @BindView(R.id.chowkVies) ViewPager chowkVies;
    @BindView(R.id.chowkPoints) MagicIndicator chowkPoints;

    @Override public final void onLazyLoad() { }

    @Override public final Unbinder bindViews(View source) {
        return new ChowkFragment_ViewBinding(this, source);
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_chowk;
    }

    @Override public final void initView() {
        ArrayList<String> titles = new ArrayList<>();
        // Order must match the pages below: the title at index i describes pages.get(i).
        titles.add(getString(xmXb ? R.string.boy_sheet : R.string.girls_of));
        titles.add(getString(xmXb ? R.string.girls_of : R.string.boy_sheet));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new ChowkTabAdapter(this, titles));
        chowkPoints.setNavigator(navigator);
        ArrayList<Fragment> pages = new ArrayList<>();
        MinChowkFragment firstPage = new MinChowkFragment();
        // Section ids follow the title order: 0 goes with boy_sheet and 1 with girls_of.
        firstPage.sectionId = xmXb ? 0 : 1;
        pages.add(firstPage);
        MinChowkFragment secondPage = new MinChowkFragment();
        secondPage.sectionId = xmXb ? 1 : 0;
        pages.add(secondPage);
        chowkVies.setAdapter(new ChowkVpAdapter(getChildFragmentManager(), pages, titles));
        chowkVies.addOnPageChangeListener(new PageChangeListener(chowkPoints));
        chowkVies.setOffscreenPageLimit(2);
        // Stepping to page 1 and back turns the final call into a page change the listener
        // reports, so the listener sees page 0 selected.
        chowkVies.setCurrentItem(1);
        chowkVies.setCurrentItem(0);
    }

    @OnClick(R.id.goryDropDone) public void click(View v) {
        if (v.getId() == R.id.goryDropDone) {
            // the boys' tab is shown when it is first and selected, or second and selected
            boolean boyTabFirst = xmXb && 0 == chowkVies.getCurrentItem();
            // Example: with xmXb false and item 1, the second page is shown, whose sectionId is 0,
            // so boyTabShown is true and 0 is passed. In all four cases the value equals the shown
            // page's sectionId.
            boolean boyTabShown = boyTabFirst || (!xmXb && 0 != chowkVies.getCurrentItem());
            SeekActivity.startSeek(getContext(), boyTabShown ? 0 : 1);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override public final PresenterBase createPresenter() {
        return null;
    }
}
