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

import binding.ButterKnifeUtils;

/**
 * Binds all six RackerFragment views, and each id must exist in the inflated layout.
 * rackBackColors stays a plain View because only its background is set. No click handlers are
 * bound here.
 */
public class RackerFragment_ViewBinding implements Unbinder {
    @UiThread
    public RackerFragment_ViewBinding(RackerFragment racker, View origin) {
        racker.minChowkSwip = (SwipeRefreshLayout) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.minChowkSwip, "field 'minChowkSwip'"), R.id.minChowkSwip, "field 'minChowkSwip'", SwipeRefreshLayout.class);
        racker.rackViews = (RecyclerView) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.rackViews, "field 'rackViews'"), R.id.rackViews, "field 'rackViews'", RecyclerView.class);
        racker.xmLoad = (XmLoad) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        // This id is read from the com.tradplus.crosspro R class, not from the app's own R.
        racker.scrollView = (ScrollReplaced) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, com.tradplus.crosspro.R.id.scrollView, "field 'scrollView'"), com.tradplus.crosspro.R.id.scrollView, "field 'scrollView'", ScrollReplaced.class);
        racker.rackBackColors = ButterKnifeUtils.findRequiredView(origin, R.id.rackBackColors, "field 'rackBackColors'");
        racker.openXmDates = (TextView) ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.openXmDates, "field 'openXmDates'"), R.id.openXmDates, "field 'openXmDates'", TextView.class);
    }
}
