package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

/**
 * Holder for a preferred-book row; most ids are prefer-specific, but the description reuses the
 * shared script description id.
 */
public class PreferView extends  RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView desc;
    public final TextView rating;
    public final TextView classicText;
    public final ImageView photo;
    public final TextView author;
    public final View root;
    public PreferView(View view) {
        super(view);

             title = (TextView)  view.findViewById(R.id.preferTIt);
              // Uses the same description id as BoardView, RestView and TrackView, so those
              // layouts can share that child view.
              desc = (TextView)  view.findViewById(R.id.xmScriptDesc);
            rating = (TextView)  view.findViewById(R.id.preferFen);
       classicText = (TextView)  view.findViewById(R.id.preferClassic);
             photo = (ImageView) view.findViewById(R.id.preferPhoto);
            author = (TextView)  view.findViewById(R.id.preferAut);
            root   =   view.findViewById(R.id.perferRoot);

    }
}
