/*
 * Holds the title text and base view of one seek suggestion row, both found by id once when the
 * holder is built, so binding only sets text and handlers.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public  class SeekSugView extends  RecyclerView.ViewHolder {

        public final TextView title;

        public final View base;

    public SeekSugView (View view) {
            super(view);

            title  =  view.findViewById(R.id.seekSugTit);
            base   =  view.findViewById(R.id.seekSugBase);;

        }
    }
