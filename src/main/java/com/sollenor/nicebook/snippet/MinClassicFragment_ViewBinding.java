/*
 * Connects MinClassicFragment to its inflated layout. The constructor looks up each bound view by
 * id, checks its class, writes it into the fragment's field and puts a debounced click listener on
 * each of the five index words. unbind reverses this by nulling the fragment's fields and
 * detaching the listeners. It also drops its own reference to the fragment, so a second call
 * throws. The fragment creates it in bindViews.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmNestScrol;

import butterknife.internal.Utils;

public class MinClassicFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private MinClassicFragment target;

    @UiThread
    public MinClassicFragment_ViewBinding(MinClassicFragment target, View source) {
        this.target = target;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails when the view is not the expected class, so the layout and
        // field types must agree.
        target.minClassic1 = Utils.castView(Utils.findRequiredView(source, R.id.minClassic1, "field 'minClassic1'"), R.id.minClassic1, "field 'minClassic1'", RecyclerView.class);
        target.minClassic2 = Utils.castView(Utils.findRequiredView(source, R.id.minClassic2, "field 'minClassic2'"), R.id.minClassic2, "field 'minClassic2'", RecyclerView.class);
        target.minClassic3 = Utils.castView(Utils.findRequiredView(source, R.id.minClassic3, "field 'minClassic3'"), R.id.minClassic3, "field 'minClassic3'", RecyclerView.class);
        target.minClassic4 = Utils.castView(Utils.findRequiredView(source, R.id.minClassic4, "field 'minClassic4'"), R.id.minClassic4, "field 'minClassic4'", RecyclerView.class);
        target.minClassic5 = Utils.castView(Utils.findRequiredView(source, R.id.minClassic5, "field 'minClassic5'"), R.id.minClassic5, "field 'minClassic5'", RecyclerView.class);
        // The raw view is kept in wordView1 before casting so unbind can still detach its
        // listener; each word gets its own listener class, and all of them forward to
        // onContentClick.
        target.wordMinClassic1 = Utils.castView(wordView1 =Utils.findRequiredView(source, R.id.wordMinClassic1, "field 'wordMinClassic1' and method 'onContentClick'"), R.id.wordMinClassic1, "field 'wordMinClassic1'", TextView.class);
        wordView1.setOnClickListener(new WordMinClassic1ClickListener(target));
        target.wordMinClassic2 = Utils.castView(wordView2 =Utils.findRequiredView(source, R.id.wordMinClassic2, "field 'wordMinClassic2' and method 'onContentClick'"), R.id.wordMinClassic2, "field 'wordMinClassic2'", TextView.class);
        wordView2.setOnClickListener(new WordMinClassic2ClickListener(target));
        target.wordMinClassic3 = Utils.castView(wordView3 =Utils.findRequiredView(source, R.id.wordMinClassic3, "field 'wordMinClassic3' and method 'onContentClick'"), R.id.wordMinClassic3, "field 'wordMinClassic3'", TextView.class);
        wordView3.setOnClickListener(new WordMinClassic3ClickListener(target));
        target.wordMinClassic4 = Utils.castView(wordView4 =Utils.findRequiredView(source, R.id.wordMinClassic4, "field 'wordMinClassic4' and method 'onContentClick'"), R.id.wordMinClassic4, "field 'wordMinClassic4'", TextView.class);
        wordView4.setOnClickListener(new WordMinClassic4ClickListener(target));
        target.wordMinClassic5 = Utils.castView(wordView5 =Utils.findRequiredView(source, R.id.wordMinClassic5, "field 'wordMinClassic5' and method 'onContentClick'"), R.id.wordMinClassic5, "field 'wordMinClassic5'", TextView.class);
        wordView5.setOnClickListener(new WordMinClassic5ClickListener(target));
        // The layout id is spelled xmNestScorl while the field is xmNestScrol; renaming only one
        // side breaks either the lookup or the assignment.
        target.xmNestScrol = Utils.castView(Utils.findRequiredView(source, R.id.xmNestScorl, "field 'xmNestScrol'"), R.id.xmNestScorl, "field 'xmNestScrol'", XmNestScrol.class);
        target.roofTit1 = Utils.castView(Utils.findRequiredView(source, R.id.roofTit1, "field 'roofTit1'"), R.id.roofTit1, "field 'roofTit1'", TextView.class);
        target.roofTit2 = Utils.castView(Utils.findRequiredView(source, R.id.roofTit2, "field 'roofTit2'"), R.id.roofTit2, "field 'roofTit2'", TextView.class);
        target.roofTit3 = Utils.castView(Utils.findRequiredView(source, R.id.roofTit3, "field 'roofTit3'"), R.id.roofTit3, "field 'roofTit3'", TextView.class);
        target.roofTit4 = Utils.castView(Utils.findRequiredView(source, R.id.roofTit4, "field 'roofTit4'"), R.id.roofTit4, "field 'roofTit4'", TextView.class);
        target.roofTit5 = Utils.castView(Utils.findRequiredView(source, R.id.roofTit5, "field 'roofTit5'"), R.id.roofTit5, "field 'roofTit5'", TextView.class);
    }
    /**
     * Held apart from the fragment fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    public final View wordView1;
    public final View wordView2;
    public final View wordView3;
    public final View wordView4;
    public final View wordView5;

    @Override
    public void unbind() {
        // Read once into a local so the null check and the clearing act on the same fragment.
        MinClassicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fragment fields, so a later unbind throws instead of clearing twice.
        this.target = null;
        target.minClassic1 = null;
        target.minClassic2 = null;
        target.minClassic3 = null;
        target.minClassic4 = null;
        target.minClassic5 = null;
        target.wordMinClassic1 = null;
        target.wordMinClassic2 = null;
        target.wordMinClassic3 = null;
        target.wordMinClassic4 = null;
        target.wordMinClassic5 = null;
        target.xmNestScrol = null;
        target.roofTit1 = null;
        target.roofTit2 = null;
        target.roofTit3 = null;
        target.roofTit4 = null;
        target.roofTit5 = null;
        // Removing the listeners drops the views' references to the fragment through them.
        wordView1.setOnClickListener(null);
        wordView2.setOnClickListener(null);
        wordView3.setOnClickListener(null);
        wordView4.setOnClickListener(null);
        wordView5.setOnClickListener(null);
    }
}
