/*
 * Caches the title text, choose image and base view of one enact row, looked up once per holder so
 * rebinding on scroll reuses them instead of searching again.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class EnactView extends RecyclerView.ViewHolder {


    public final TextView  title;
    public final ImageView chooseView;
    public final View base;
    public EnactView(View view) {
        super(view);

        title =  view.findViewById(R.id.enactTit);
        chooseView =   view.findViewById(R.id.enactChooseView);
        base  =   view.findViewById(R.id.enactBase);


    }
}
