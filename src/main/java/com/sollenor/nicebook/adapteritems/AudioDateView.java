/*
 * Caches the title text, choose icon and base view of one audio-date row, so an adapter can bind
 * each position without searching the row again.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class AudioDateView extends RecyclerView.ViewHolder {

    public final TextView    title;
    public final ImageView chooseIcon;
    public final View base ;

    public AudioDateView(View view) {
        super(view);


        // Each lookup searches only inside the row view passed in, so a missing id leaves that
        // field null.
        title    =  view.findViewById(R.id.audioDateTit);
     chooseIcon  =  view.findViewById(R.id.audioDateChoose);
     base        =  view.findViewById(R.id.audioDateBase);
    }
}
