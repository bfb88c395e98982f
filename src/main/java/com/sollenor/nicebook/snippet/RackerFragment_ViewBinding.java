/*
 * Fills RackerFragment's six view fields from an inflated layout by id. Utils.findRequiredView
 * fails when an id is missing and Utils.castView fails when a view has the wrong type. No
 * listeners are attached, so unbind only has to clear the fragment's fields, and it may run only
 * once.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.ScrollReplaced;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class RackerFragment_ViewBinding implements Unbinder {
    private RackerFragment target;

    @UiThread
    public RackerFragment_ViewBinding(RackerFragment racker, View origin) {
        this.target = racker;
        racker.minChowkSwip = Utils.castView(Utils.findRequiredView(origin, R.id.minChowkSwip, "field 'minChowkSwip'"), R.id.minChowkSwip, "field 'minChowkSwip'", SwipeRefreshLayout.class);
        racker.rackViews = Utils.castView(Utils.findRequiredView(origin, R.id.rackViews, "field 'rackViews'"), R.id.rackViews, "field 'rackViews'", RecyclerView.class);
        racker.xmLoad = Utils.castView(Utils.findRequiredView(origin, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        racker.scrollView = Utils.castView(Utils.findRequiredView(origin, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ScrollReplaced.class);
        // rackBackColors is declared as a plain View, so it is stored without a cast.
        racker.rackBackColors = Utils.findRequiredView(origin, R.id.rackBackColors, "field 'rackBackColors'");
        racker.openXmDates = Utils.castView(Utils.findRequiredView(origin, R.id.openXmDates, "field 'openXmDates'"), R.id.openXmDates, "field 'openXmDates'", TextView.class);
    }

    @Override
    public void unbind() {
        RackerFragment target = this.target;
        // target is cleared on the first unbind, so any second call throws here before touching
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.minChowkSwip = null;
        target.rackViews = null;
        target.xmLoad = null;
        target.scrollView = null;
        target.rackBackColors = null;
        target.openXmDates = null;
    }
}
