package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmNestScrol;

import d.c_2;

public class MinClassicFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the UI thread, after the layout that holds all these ids has been inflated.
     */
    @UiThread
    public MinClassicFragment_ViewBinding(MinClassicFragment target, View source) {
        // Every id must exist in the inflated layout with the view type named here, or binding
        // fails.
        target.minClassic1 = c_2.a(c_2.b(source, R.id.minClassic1, "field 'minClassic1'"), R.id.minClassic1, "field 'minClassic1'", RecyclerView.class);
        target.minClassic2 = c_2.a(c_2.b(source, R.id.minClassic2, "field 'minClassic2'"), R.id.minClassic2, "field 'minClassic2'", RecyclerView.class);
        target.minClassic3 = c_2.a(c_2.b(source, R.id.minClassic3, "field 'minClassic3'"), R.id.minClassic3, "field 'minClassic3'", RecyclerView.class);
        target.minClassic4 = c_2.a(c_2.b(source, R.id.minClassic4, "field 'minClassic4'"), R.id.minClassic4, "field 'minClassic4'", RecyclerView.class);
        target.minClassic5 = c_2.a(c_2.b(source, R.id.minClassic5, "field 'minClassic5'"), R.id.minClassic5, "field 'minClassic5'", RecyclerView.class);
        // Each tab is both bound to its field and given a listener that forwards clicks to
        // onContentClick.
        target.wordMinClassic1 = c_2.a(wordView1 =c_2.b(source, R.id.wordMinClassic1, "field 'wordMinClassic1' and method 'onContentClick'"), R.id.wordMinClassic1, "field 'wordMinClassic1'", TextView.class);
        wordView1.setOnClickListener(new ContentClickListener1(target));
        target.wordMinClassic2 = c_2.a(wordView2 =c_2.b(source, R.id.wordMinClassic2, "field 'wordMinClassic2' and method 'onContentClick'"), R.id.wordMinClassic2, "field 'wordMinClassic2'", TextView.class);
        wordView2.setOnClickListener(new ContentClickListener2(target));
        target.wordMinClassic3 = c_2.a(wordView3 =c_2.b(source, R.id.wordMinClassic3, "field 'wordMinClassic3' and method 'onContentClick'"), R.id.wordMinClassic3, "field 'wordMinClassic3'", TextView.class);
        wordView3.setOnClickListener(new ContentClickListener3(target));
        target.wordMinClassic4 = c_2.a(wordView4 =c_2.b(source, R.id.wordMinClassic4, "field 'wordMinClassic4' and method 'onContentClick'"), R.id.wordMinClassic4, "field 'wordMinClassic4'", TextView.class);
        wordView4.setOnClickListener(new ContentClickListener4(target));
        target.wordMinClassic5 = c_2.a(wordView5 =c_2.b(source, R.id.wordMinClassic5, "field 'wordMinClassic5' and method 'onContentClick'"), R.id.wordMinClassic5, "field 'wordMinClassic5'", TextView.class);
        wordView5.setOnClickListener(new ContentClickListener5(target));
        // The layout id is spelled xmNestScorl, while the field is xmNestScrol. Both must keep
        // their current spelling.
        target.xmNestScrol = c_2.a(c_2.b(source, R.id.xmNestScorl, "field 'xmNestScrol'"), R.id.xmNestScorl, "field 'xmNestScrol'", XmNestScrol.class);
        target.roofTit1 = c_2.a(c_2.b(source, R.id.roofTit1, "field 'roofTit1'"), R.id.roofTit1, "field 'roofTit1'", TextView.class);
        target.roofTit2 = c_2.a(c_2.b(source, R.id.roofTit2, "field 'roofTit2'"), R.id.roofTit2, "field 'roofTit2'", TextView.class);
        target.roofTit3 = c_2.a(c_2.b(source, R.id.roofTit3, "field 'roofTit3'"), R.id.roofTit3, "field 'roofTit3'", TextView.class);
        target.roofTit4 = c_2.a(c_2.b(source, R.id.roofTit4, "field 'roofTit4'"), R.id.roofTit4, "field 'roofTit4'", TextView.class);
        target.roofTit5 = c_2.a(c_2.b(source, R.id.roofTit5, "field 'roofTit5'"), R.id.roofTit5, "field 'roofTit5'", TextView.class);
    }
    /**
     * These keep the clickable tab views as they were found by id.
     */
    public final View wordView1;
    public final View wordView2;
    public final View wordView3;
    public final View wordView4;
    public final View wordView5;

}
