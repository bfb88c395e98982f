package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import binding.ButterKnifeUtils;

/**
 * Binds the row fragment's views. The five tab views are stored in the fragment, wired to its
 * click method and also kept in this binding.
 */
public class RowFragment_ViewBinding implements Unbinder {
    @UiThread
    public RowFragment_ViewBinding(RowFragment row, View origin) {
        // Every view is required; the text after each id names the binding it serves.
        row.xmLoad = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        row.goryViews = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
        // Each tab is looked up once and cast to TextView for the fragment field. Each gets its
        // own listener, but all five call the same click method, which tells them apart by id.
        View clickable = ButterKnifeUtils.findRequiredView(origin, R.id.rowBegin1, "field 'rowBegin1' and method 'click'");
        row.rowBegin1 = ButterKnifeUtils.castView(clickable, R.id.rowBegin1, "field 'rowBegin1'", TextView.class);
        rowBegin1View = clickable;
        clickable.setOnClickListener(new RowBegin1ClickListener(row));
        clickable = ButterKnifeUtils.findRequiredView(origin, R.id.rowBegin2, "field 'rowBegin2' and method 'click'");
        row.rowBegin2 = ButterKnifeUtils.castView(clickable, R.id.rowBegin2, "field 'rowBegin2'", TextView.class);
        rowBegin2View = clickable;
        clickable.setOnClickListener(new RowBegin2ClickListener(row));
        clickable = ButterKnifeUtils.findRequiredView(origin, R.id.rowBegin3, "field 'rowBegin3' and method 'click'");
        row.rowBegin3 = ButterKnifeUtils.castView(clickable, R.id.rowBegin3, "field 'rowBegin3'", TextView.class);
        rowBegin3View = clickable;
        clickable.setOnClickListener(new RowBegin3ClickListener(row));
        clickable = ButterKnifeUtils.findRequiredView(origin, R.id.rowBegin4, "field 'rowBegin4' and method 'click'");
        row.rowBegin4 = ButterKnifeUtils.castView(clickable, R.id.rowBegin4, "field 'rowBegin4'", TextView.class);
        rowBegin4View = clickable;
        clickable.setOnClickListener(new RowBegin4ClickListener(row));
        clickable = ButterKnifeUtils.findRequiredView(origin, R.id.rowBegin5, "field 'rowBegin5' and method 'click'");
        row.rowBegin5 = ButterKnifeUtils.castView(clickable, R.id.rowBegin5, "field 'rowBegin5'", TextView.class);
        rowBegin5View = clickable;
        clickable.setOnClickListener(new RowBegin5ClickListener(row));
        row.rowExplan = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(origin, R.id.rowExplan, "field 'rowExplan'"), R.id.rowExplan, "field 'rowExplan'", TextView.class);
    }

    public final View rowBegin1View;
    public final View rowBegin2View;
    public final View rowBegin3View;
    public final View rowBegin4View;
    public final View rowBegin5View;
}
