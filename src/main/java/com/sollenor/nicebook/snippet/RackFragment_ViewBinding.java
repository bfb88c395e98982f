package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;

import binding.ButterKnifeUtils;

/**
 * All three views call RackFragment.click; only horOther is also stored on the fragment, the other
 * two are kept only here.
 */
public class RackFragment_ViewBinding implements Unbinder {
    public final View horOtherView;
    public final View rowOfSeekView;
    public final View trackViewView;

    @UiThread
    public RackFragment_ViewBinding(RackFragment rackFragment, View source) {
        // chowkClassicViews must be a ViewPager in the layout, or the cast check fails.
        rackFragment.chowkClassicViews = (ViewPager) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.chowkClassicViews, "field 'chowkClassicViews'"), R.id.chowkClassicViews, "field 'chowkClassicViews'", ViewPager.class);
        View view = ButterKnifeUtils.findRequiredView(source, R.id.horOther, "field 'horOther' and method 'click'");
        rackFragment.horOther = view;
        horOtherView = view;
        view.setOnClickListener(new HorOtherClickListener(rackFragment));
        view = ButterKnifeUtils.findRequiredView(source, R.id.rowOfSeek, "method 'click'");
        rowOfSeekView = view;
        view.setOnClickListener(new RowOfSeekClickListener(rackFragment));
        view = ButterKnifeUtils.findRequiredView(source, R.id.trackView, "method 'click'");
        trackViewView = view;
        view.setOnClickListener(new TrackViewClickListener(rackFragment));
    }
}
