/*
 * Holds the title, description, rating, classic text, photo, author and root views of one prefer
 * row, looked up once so an adapter binding many positions reuses the same references.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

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

             title = view.findViewById(R.id.preferTIt);
              // desc is read from xmScriptDesc, the id that BoardView, RestView and TrackView also
              // look up, rather than from a prefer-prefixed id like the other fields here.
              desc = view.findViewById(R.id.xmScriptDesc);
            rating = view.findViewById(R.id.preferFen);
       classicText = view.findViewById(R.id.preferClassic);
             photo = view.findViewById(R.id.preferPhoto);
            author = view.findViewById(R.id.preferAut);
            root   =   view.findViewById(R.id.perferRoot);

    }
}
