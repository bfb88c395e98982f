package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import binding.ViewFinder;

/**
 * Fills the three views of TinyFragment from its inflated layout; findRequiredView is given each
 * field name for its failure message.
 */
public class TinyFragment_ViewBinding implements Unbinder {
    @UiThread
    public TinyFragment_ViewBinding(TinyFragment target, View source) {
        // xmLoad is bound before the other two views; each cast is checked against the expected
        // view class.
        target.xmLoad = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        target.goryRefresh = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.goryRefresh, "field 'goryRefresh'"), R.id.goryRefresh, "field 'goryRefresh'", SmartRefreshLayout.class);
        target.goryViews = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
    }
}
