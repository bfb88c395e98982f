/*
 * Connects TinyFragment's three annotated view fields to the views with matching ids in an
 * inflated layout, and clears them again on unbind. The constructor must run before the fragment
 * touches xmLoad, goryRefresh or goryViews. ButterKnife's findRequiredView throws if an id is
 * missing from source, and castView throws if the view found has a different type.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class TinyFragment_ViewBinding implements Unbinder {
    private TinyFragment target;

    @UiThread
    public TinyFragment_ViewBinding(TinyFragment target, View source) {
        this.target = target;
        target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        target.goryRefresh = Utils.castView(Utils.findRequiredView(source, R.id.goryRefresh, "field 'goryRefresh'"), R.id.goryRefresh, "field 'goryRefresh'", SmartRefreshLayout.class);
        target.goryViews = Utils.castView(Utils.findRequiredView(source, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TinyFragment target = this.target;
        // unbind works only once: it drops target before clearing the fields, so a second call
        // finds null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xmLoad = null;
        target.goryRefresh = null;
        target.goryViews = null;
    }
}
