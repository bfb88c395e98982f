/*
 * Caches the heading, classic text, photo, rating, author, begin text and base of one track row,
 * looked up once in the constructor so binding reads final fields; most ids match those RestView
 * uses.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class TrackView extends RecyclerView.ViewHolder {
     public final TextView    head;
     public final TextView    classicText;
     public final ImageView    photo;
     public final TextView       rating;
     public final TextView       author;
     public final TextView        begin;
     public final View          base;
    public TrackView(View view) {
        super(view);
        head        = view.findViewById(R.id.headOfSheet);
        classicText = view.findViewById(R.id.xmScriptClassic);
        TextView desc  = view.findViewById(R.id.xmScriptDesc);
        TextView infos = view.findViewById(R.id.xmSheetInfos);
        // photo is read from preferPhoto, the id PreferView uses, not from xmSheetPict like
        // RestView.
        photo       = view.findViewById(R.id.preferPhoto);
        rating      = view.findViewById(R.id.xmScriptFen);
        author      = view.findViewById(R.id.xmScriptMan);

        // beginSheet is an id that no other holder here reads.
        begin       = view.findViewById(R.id.beginSheet);
        base        = view.findViewById(R.id.xmSheetBase);
    }
}
