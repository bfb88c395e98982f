/*
 * Holds the child views of one board row, found once when the holder is built, so adapter binding
 * reads final fields instead of searching the row each time it is rebound.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class BoardView extends RecyclerView.ViewHolder {



         public final TextView name;
         public final ImageView photo;
         public final ImageView picker;
         public final TextView classicText;
         public final TextView desc;
         public final TextView author;
         public final View root;
    public BoardView(View view) {
        super(view);

           name    = view.findViewById(R.id.boardName);
           photo   = view.findViewById(R.id.boardPhoto);
           picker  = view.findViewById(R.id.boardPicker);
        // classicText, desc and author reuse the xmScript ids that RestView also reads, so both
        // rows name these widgets the same way.
        classicText = view.findViewById(R.id.xmScriptClassic);
               desc = view.findViewById(R.id.xmScriptDesc);
        TextView rating = view.findViewById(R.id.xmScriptFen);
             author = view.findViewById(R.id.xmScriptMan);
               // root comes from xmScriptRoot, the same id RackerView reads as its root.
               root = view.findViewById(R.id.xmScriptRoot);

    }
}
