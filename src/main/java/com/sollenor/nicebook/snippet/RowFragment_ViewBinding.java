/*
 * Binds RowFragment's list, load view, caption and five tab TextViews from an inflated layout.
 * Each tab gets its own debounced listener class, and each listener forwards to RowFragment.click.
 * The tabs' raw views are also kept in this binding's final fields, so unbind can still remove the
 * listeners after it nulls the fragment's fields. A lookup fails on a missing id or a wrong type,
 * and unbind may run only once.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class RowFragment_ViewBinding implements Unbinder {
    private RowFragment target;

    @UiThread
    public RowFragment_ViewBinding(RowFragment row, View origin) {
        this.target = row;
        row.xmLoad = Utils.castView(Utils.findRequiredView(origin, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        row.goryViews = Utils.castView(Utils.findRequiredView(origin, R.id.goryViews, "field 'goryViews'"), R.id.goryViews, "field 'goryViews'", RecyclerView.class);
        // One lookup serves both the TextView field and the click wiring, so the cast and the
        // listener apply to the same view.
        View clickable = Utils.findRequiredView(origin, R.id.rowBegin1, "field 'rowBegin1' and method 'click'");
        row.rowBegin1 = Utils.castView(clickable, R.id.rowBegin1, "field 'rowBegin1'", TextView.class);
        // These final fields are declared below the constructor, which Java allows; each must be
        // assigned exactly once here.
        rowBegin1View = clickable;
        clickable.setOnClickListener(new RowBegin1ClickListener(row));
        clickable = Utils.findRequiredView(origin, R.id.rowBegin2, "field 'rowBegin2' and method 'click'");
        row.rowBegin2 = Utils.castView(clickable, R.id.rowBegin2, "field 'rowBegin2'", TextView.class);
        rowBegin2View = clickable;
        clickable.setOnClickListener(new RowBegin2ClickListener(row));
        clickable = Utils.findRequiredView(origin, R.id.rowBegin3, "field 'rowBegin3' and method 'click'");
        row.rowBegin3 = Utils.castView(clickable, R.id.rowBegin3, "field 'rowBegin3'", TextView.class);
        rowBegin3View = clickable;
        clickable.setOnClickListener(new RowBegin3ClickListener(row));
        clickable = Utils.findRequiredView(origin, R.id.rowBegin4, "field 'rowBegin4' and method 'click'");
        row.rowBegin4 = Utils.castView(clickable, R.id.rowBegin4, "field 'rowBegin4'", TextView.class);
        rowBegin4View = clickable;
        clickable.setOnClickListener(new RowBegin4ClickListener(row));
        clickable = Utils.findRequiredView(origin, R.id.rowBegin5, "field 'rowBegin5' and method 'click'");
        row.rowBegin5 = Utils.castView(clickable, R.id.rowBegin5, "field 'rowBegin5'", TextView.class);
        rowBegin5View = clickable;
        clickable.setOnClickListener(new RowBegin5ClickListener(row));
        // rowExplan gets no listener, so it needs no raw-view field for unbind.
        row.rowExplan = Utils.castView(Utils.findRequiredView(origin, R.id.rowExplan, "field 'rowExplan'"), R.id.rowExplan, "field 'rowExplan'", TextView.class);
    }

    /**
     * Raw tab views used only by unbind to detach listeners.
     */
    public final View rowBegin1View;
    public final View rowBegin2View;
    public final View rowBegin3View;
    public final View rowBegin4View;
    public final View rowBegin5View;

    @Override
    public void unbind() {
        RowFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xmLoad = null;
        target.goryViews = null;
        target.rowBegin1 = null;
        target.rowBegin2 = null;
        target.rowBegin3 = null;
        target.rowBegin4 = null;
        target.rowBegin5 = null;
        target.rowExplan = null;
        // Listeners are removed through the binding's own references because the fragment's tab
        // fields were nulled just above.
        rowBegin1View.setOnClickListener(null);
        rowBegin2View.setOnClickListener(null);
        rowBegin3View.setOnClickListener(null);
        rowBegin4View.setOnClickListener(null);
        rowBegin5View.setOnClickListener(null);
    }
}
