package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

/**
 * Holder for a classic row with an image; the name id it looks up is the same one ClassicTinyView
 * uses.
 */
public class ClassicView extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView  name;
    public final View base;
    public ClassicView(View view) {
        super(view);
        image = view.findViewById(R.id.classicImage);
        name  = view.findViewById(R.id.classicNam);
        base  =   view.findViewById(R.id.classicBase);
    }
}
