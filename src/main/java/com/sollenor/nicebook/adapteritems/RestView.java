package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

/**
 * Holder for a sheet row that shares the head, sheet and script ids with TrackView and
 * SeekRowView, so one layout family can fill all three.
 */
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
        // Each cast fails with ClassCastException at construction if the layout puts a different
        // widget type under that id.
        head = (TextView)  view.findViewById(R.id.headOfSheet);
        classicText = (TextView)  view.findViewById(R.id.xmScriptClassic);
        desc = (TextView)  view.findViewById(R.id.xmScriptDesc);
        infos = (TextView)  view.findViewById(R.id.xmSheetInfos);
        picture = (ImageView)  view.findViewById(R.id.xmSheetPict);
        rating = (TextView)  view.findViewById(R.id.xmScriptFen);
        author = (TextView)  view.findViewById(R.id.xmScriptMan);
        sign = (TextView)  view.findViewById(R.id.xmSheetSign);
        base = (View)  view.findViewById(R.id.xmSheetBase);
    }
}
