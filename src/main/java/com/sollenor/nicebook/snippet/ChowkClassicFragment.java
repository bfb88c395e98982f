/*
 * Shows two MinClassicFragment pages in a ViewPager under a MagicIndicator tab strip, one page per
 * gender section. The xmXb flag picks which section comes first. It flips the titles and the page
 * gender values together, so title i always names page i. initView uses the pager and indicator
 * fields, so the binding returned by bindViews must be in place before it runs.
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
import app.ui.TitleAdapter;

import base.PresenterBase;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ChowkClassicFragment extends RootFragment {
    @BindView(R.id.chowkClassicViews) ViewPager chowkClassicViews;
    @BindView(R.id.chowkClassicPoints) MagicIndicator chowkClassicPoints;

    @Override public final void onLazyLoad() { }

    @Override public final void initView() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(xmXb ? R.string.boy_sheet : R.string.girls_of));
        titles.add(getString(xmXb ? R.string.girls_of : R.string.boy_sheet));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TitleAdapter(this, titles));
        chowkClassicPoints.setNavigator(navigator);
        ArrayList<Fragment> pages = new ArrayList<>();
        MinClassicFragment firstPage = new MinClassicFragment();
        // With xmXb true the pages get gender 0 then 1 and the titles boy_sheet then girls_of;
        // with it false both orders swap.
        firstPage.gender = xmXb ? 0 : 1;
        pages.add(firstPage);
        MinClassicFragment secondPage = new MinClassicFragment();
        secondPage.gender = xmXb ? 1 : 0;
        pages.add(secondPage);
        chowkClassicViews.setAdapter(new ChowkVpAdapter(getChildFragmentManager(), pages, titles));
        chowkClassicViews.addOnPageChangeListener(new PageChangeListener(chowkClassicPoints));
        // A limit of 2 keeps both pages alive while the other one is showing.
        chowkClassicViews.setOffscreenPageLimit(2);
        // Moving to page 1 and back makes the move to 0 a real page change that the listener
        // reports; a single setCurrentItem(0) on a pager already at 0 would report none.
        chowkClassicViews.setCurrentItem(1);
        chowkClassicViews.setCurrentItem(0);
    }

    @Override public final Unbinder bindViews(View source) {
        return new ChowkClassicFragment_ViewBinding(this, source);
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_chowkclassic;
    }

    @OnClick(R.id.rowOfSeek) public void click(View v) {
        if (v.getId() == R.id.rowOfSeek) {
            // Always passes the first tab's section (the same value as firstPage.gender), whichever
            // tab is showing.
            SeekActivity.startSeek(getContext(), xmXb ? 0 : 1);
            // Zero for both animations opens SeekActivity with no transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override public final PresenterBase createPresenter() {
        return null;
    }
}
