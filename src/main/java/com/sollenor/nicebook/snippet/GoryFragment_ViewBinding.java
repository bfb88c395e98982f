/*
 * Finds GoryFragment's three views in the inflated layout and assigns them to its fields; Butter
 * Knife's findRequiredView throws when an id is missing, castView throws when the type differs,
 * and both put the description string in the message.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

public class GoryFragment_ViewBinding implements Unbinder {
    private GoryFragment target;

    @UiThread
    public GoryFragment_ViewBinding(GoryFragment goryFragment, View view) {
        this.target = goryFragment;
        goryFragment.goryViews = Utils.castView(Utils.findRequiredView(view, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
        goryFragment.goryRefresh = Utils.castView(Utils.findRequiredView(view, R.id.goryRefresh, "field 'goryRefresh'"), R.id.goryRefresh, "field 'goryRefresh'", SmartRefreshLayout.class);
        goryFragment.xmLoad = Utils.castView(Utils.findRequiredView(view, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    }

    @Override
    public void unbind() {
        GoryFragment target = this.target;
        // A second unbind throws because the first set target to null; clearing the fields leaves
        // the fragment holding no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.goryViews = null;
        target.goryRefresh = null;
        target.xmLoad = null;
    }
}
