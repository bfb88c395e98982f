/*
 * Binds RackFragment to an inflated layout by storing the chowkClassicViews pager and the horOther
 * view into the fragment's fields. It also gives horOther, rowOfSeek and trackView each their own
 * debounced listener class, and every one of them calls RackFragment.click. The three clicked
 * views are kept in this binding's final fields so unbind can detach their listeners later. unbind
 * may run only once, and it clears the fragment's fields as well.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;

import butterknife.internal.Utils;

public class RackFragment_ViewBinding implements Unbinder {
    public final View horOtherView;
    public final View rowOfSeekView;
    public final View trackViewView;

    private RackFragment target;

    @UiThread
    public RackFragment_ViewBinding(RackFragment rackFragment, View source) {
        this.target = rackFragment;
        rackFragment.chowkClassicViews = Utils.castView(Utils.findRequiredView(source, R.id.chowkClassicViews, "field 'chowkClassicViews'"), R.id.chowkClassicViews, "field 'chowkClassicViews'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.horOther, "field 'horOther' and method 'click'");
        rackFragment.horOther = view;
        // Kept here because rowOfSeek and trackView have no field in the fragment, so this binding
        // holds the only references that unbind can use.
        horOtherView = view;
        view.setOnClickListener(new HorOtherClickListener(rackFragment));
        view = Utils.findRequiredView(source, R.id.rowOfSeek, "method 'click'");
        rowOfSeekView = view;
        view.setOnClickListener(new RowOfSeekClickListener(rackFragment));
        view = Utils.findRequiredView(source, R.id.trackView, "method 'click'");
        trackViewView = view;
        view.setOnClickListener(new TrackViewClickListener(rackFragment));
    }

    @Override
    public void unbind() {
        RackFragment target = this.target;
        // The first unbind sets target to null, so a second call fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.chowkClassicViews = null;
        target.horOther = null;
        horOtherView.setOnClickListener(null);
        rowOfSeekView.setOnClickListener(null);
        trackViewView.setOnClickListener(null);
    }
}
