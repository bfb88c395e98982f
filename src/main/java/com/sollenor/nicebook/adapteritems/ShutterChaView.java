/*
 * Keeps the name text and base view of one chapter row, looked up by id in the constructor so the
 * adapter can rebind them without searching again.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class ShutterChaView  extends RecyclerView.ViewHolder {
    public final TextView    name;
    public final View        base;


    public ShutterChaView(View view) {
        super(view);
          name = view.findViewById(R.id.chaViewName);
          base = view.findViewById(R.id.chaViewBase);

    }
}
