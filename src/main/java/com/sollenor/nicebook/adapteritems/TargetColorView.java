/*
 * Holds the two colour images and base view of one target colour row, resolved once when the
 * holder is built.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class TargetColorView extends RecyclerView.ViewHolder {

    public final ImageView colorLine;
    public final ImageView colorOval;
    /**
     * base is typed as plain View, so any widget type under targetColorBase fits.
     */
    public final View base;

    public TargetColorView(View view) {
        super(view);

        colorLine =  view.findViewById(R.id.tagColorLine);
        colorOval =  view.findViewById(R.id.targetColorOval);
        base      =  view.findViewById(R.id.targetColorBase);
    }
}
