/*
 * Keeps the base, word text, selector image and indicator text of one word row, found once by id
 * so an adapter can update them per position.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class WordView extends RecyclerView.ViewHolder {
    public final View base;
    public final TextView word;
    public final ImageView selector;
    public final TextView indicator;
    public WordView(View view) {
        super(view);

        base  =  view.findViewById(R.id.wordBase);
        word = view.findViewById(R.id.wordWord);
        selector  =  view.findViewById(R.id.wordSele);

        // indicator is a TextView under wordOn, separate from the selector image, so the two can
        // be updated on their own.
        indicator = view.findViewById(R.id.wordOn);
    }
}
