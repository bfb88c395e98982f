package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import binding.ButterKnifeUtils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

/**
 * Binds the three views that initView and onDataLoaded rely on. Each must exist in the given
 * layout; the text argument names the field for a failed lookup or cast.
 */
public class GoryFragment_ViewBinding implements Unbinder {
    @UiThread
    public GoryFragment_ViewBinding(GoryFragment goryFragment, View view) {
        goryFragment.goryViews = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
        goryFragment.goryRefresh = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.goryRefresh, "field 'goryRefresh'"), R.id.goryRefresh, "field 'goryRefresh'", SmartRefreshLayout.class);
        goryFragment.xmLoad = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    }
}
