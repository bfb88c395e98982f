/*
 * Connects MinChowkFragment to its inflated layout: each required view is found by id and cast
 * into the fragment's fields, and seven views get a click listener that calls the fragment's click
 * method. The click views are also kept in final fields here, because unbind must detach their
 * listeners after the fragment's own fields are cleared. Butter Knife's findRequiredView throws
 * when an id is absent and castView throws when the view has a different type, and both name the
 * description string. Construction and unbind are annotated for the UI thread, and unbind can
 * succeed only once per instance.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

public class MinChowkFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can still reach these views after target's fields are set to null.
     */
    public final View minChowkWord1View;
    public final View minChowkWord2View;
    public final View minChowkWord3View;
    public final View minChowkWord4View;
    public final View chowkView1;
    public final View chowkRowRoof;
    public final View otherChowk;

    private MinChowkFragment target;

    @UiThread
    public MinChowkFragment_ViewBinding(MinChowkFragment minChowkFragment, View view) {
        this.target = minChowkFragment;
        minChowkFragment.minChowkViews1 = Utils.castView(Utils.findRequiredView(view, R.id.minChowkViews1, "field 'minChowkViews1'"), R.id.minChowkViews1, "field 'minChowkViews1'", RecyclerView.class);
        minChowkFragment.minChowkViews2 = Utils.castView(Utils.findRequiredView(view, R.id.minChowkViews2, "field 'minChowkViews2'"), R.id.minChowkViews2, "field 'minChowkViews2'", RecyclerView.class);
        minChowkFragment.minChowkViews3 = Utils.castView(Utils.findRequiredView(view, R.id.minChowkViews3, "field 'minChowkViews3'"), R.id.minChowkViews3, "field 'minChowkViews3'", RecyclerView.class);
        minChowkFragment.minChowkViews4 = Utils.castView(Utils.findRequiredView(view, R.id.minChowkViews4, "field 'minChowkViews4'"), R.id.minChowkViews4, "field 'minChowkViews4'", RecyclerView.class);
        minChowkFragment.xmLoad = Utils.castView(Utils.findRequiredView(view, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
        minChowkFragment.minChowkSwip = Utils.castView(Utils.findRequiredView(view, R.id.minChowkSwip, "field 'minChowkSwip'"), R.id.minChowkSwip, "field 'minChowkSwip'", SwipeRefreshLayout.class);
        // Bound as a plain View, so no cast is needed.
        minChowkFragment.xmRoofPoint = Utils.findRequiredView(view, R.id.xmRoofPoint, "field 'xmRoofPoint'");
        // The same view serves as fragment field, stored reference and click source; the
        // description names both the field and the method for error messages.
        View clickView = Utils.findRequiredView(view, R.id.minChowkWord1, "field 'minChowkWord1' and method 'click'");
        minChowkFragment.minChowkWord1 = Utils.castView(clickView, R.id.minChowkWord1, "field 'minChowkWord1'", TextView.class);
        minChowkWord1View = clickView;
        // Each tab gets its own listener class, but all four call click, which tells the tabs
        // apart by view id.
        clickView.setOnClickListener(new MinChowkWord1ClickListener(minChowkFragment));
        clickView = Utils.findRequiredView(view, R.id.minChowkWord2, "field 'minChowkWord2' and method 'click'");
        minChowkFragment.minChowkWord2 = Utils.castView(clickView, R.id.minChowkWord2, "field 'minChowkWord2'", TextView.class);
        minChowkWord2View = clickView;
        clickView.setOnClickListener(new MinChowkWord2ClickListener(minChowkFragment));
        clickView = Utils.findRequiredView(view, R.id.minChowkWord3, "field 'minChowkWord3' and method 'click'");
        minChowkFragment.minChowkWord3 = Utils.castView(clickView, R.id.minChowkWord3, "field 'minChowkWord3'", TextView.class);
        minChowkWord3View = clickView;
        clickView.setOnClickListener(new MinChowkWord3ClickListener(minChowkFragment));
        clickView = Utils.findRequiredView(view, R.id.minChowkWord4, "field 'minChowkWord4' and method 'click'");
        minChowkFragment.minChowkWord4 = Utils.castView(clickView, R.id.minChowkWord4, "field 'minChowkWord4'", TextView.class);
        minChowkWord4View = clickView;
        clickView.setOnClickListener(new MinChowkWord4ClickListener(minChowkFragment));
        // These three are click sources only; the fragment holds no field for them.
        clickView = Utils.findRequiredView(view, R.id.chowkView1, "method 'click'");
        chowkView1 = clickView;
        // chowkView1 and chowkRowRoof share a branch in click, so both open RowActivity.
        clickView.setOnClickListener(new ChowkView1ClickListener(minChowkFragment));
        clickView = Utils.findRequiredView(view, R.id.chowkRowRoof, "method 'click'");
        chowkRowRoof = clickView;
        clickView.setOnClickListener(new ChowkRowRoofClickListener(minChowkFragment));
        clickView = Utils.findRequiredView(view, R.id.otherChowk, "method 'click'");
        otherChowk = clickView;
        clickView.setOnClickListener(new OtherChowkClickListener(minChowkFragment));
    }

    @Override
    public void unbind() {
        MinChowkFragment target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.minChowkViews1 = null;
        target.minChowkViews2 = null;
        target.minChowkViews3 = null;
        target.minChowkViews4 = null;
        target.xmLoad = null;
        target.minChowkSwip = null;
        target.xmRoofPoint = null;
        target.minChowkWord1 = null;
        target.minChowkWord2 = null;
        target.minChowkWord3 = null;
        target.minChowkWord4 = null;
        // Removing the listeners drops the views' references to listeners that hold the fragment,
        // so no later tap reaches a fragment whose views have been cleared.
        minChowkWord1View.setOnClickListener(null);
        minChowkWord2View.setOnClickListener(null);
        minChowkWord3View.setOnClickListener(null);
        minChowkWord4View.setOnClickListener(null);
        chowkView1.setOnClickListener(null);
        chowkRowRoof.setOnClickListener(null);
        otherChowk.setOnClickListener(null);
    }
}
