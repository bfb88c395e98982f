/*
 * Keeps the name text and base view of a compact classic row; its name id is classicNam, which
 * ClassicView also reads, but base comes from classicBase2.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class ClassicTinyView  extends  RecyclerView.ViewHolder {
    public final TextView name;
    public final View base;
    public ClassicTinyView(View view) {
        super(view);
        name  = view.findViewById(R.id.classicNam);
        base  =   view.findViewById(R.id.classicBase2);
    }
}
