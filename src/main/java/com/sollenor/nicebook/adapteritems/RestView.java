/*
 * Holds the nine widgets of one rest row, resolved once in the constructor, so an adapter can set
 * heading, description, info, rating, author, sign and picture on each bind without searching the
 * row again.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class RestView extends RecyclerView.ViewHolder {
     public final TextView    head;
     public final TextView    classicText;
     public final TextView    desc;
     public final TextView    infos;
     public final ImageView   picture;
     public final TextView    rating;
     public final TextView    author;
     public final TextView    sign;
     public final View        base;
    public RestView(View view) {
        super(view);
        // Each lookup fails with ClassCastException at construction if the layout puts a different
        // widget type under that id.
        head = view.findViewById(R.id.headOfSheet);
        // head and base share ids with SeekRowView and TrackView, picture with SeekRowView, and
        // classicText, rating and author with TrackView, so these rows use the same widget names
        // for matching parts.
        classicText = view.findViewById(R.id.xmScriptClassic);
        desc = view.findViewById(R.id.xmScriptDesc);
        infos = view.findViewById(R.id.xmSheetInfos);
        picture = view.findViewById(R.id.xmSheetPict);
        rating = view.findViewById(R.id.xmScriptFen);
        author = view.findViewById(R.id.xmScriptMan);
        sign = view.findViewById(R.id.xmSheetSign);
        base = view.findViewById(R.id.xmSheetBase);
    }
}
