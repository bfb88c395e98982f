package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

/**
 * Holder for a search result row; it reuses the sheet head, picture, author and base ids alongside
 * seek-specific ones.
 */
public class SeekRowView extends RecyclerView.ViewHolder {
     public final TextView head;
     public final TextView resultAuthor;
     public final ImageView    leftIcon;
     public final TextView     signs;
     public final ImageView    picture;
     public final TextView     author;
     public final TextView    statusText;
     public final View base;
    public SeekRowView(View view) {
        super(view);
        // The head, picture, author and base ids match RestView's, so a shared layout fills these
        // fields the same way.
        head = (TextView)  view.findViewById(R.id.headOfSheet);
        resultAuthor = (TextView) view.findViewById(R.id.seekResAut);
        leftIcon  = (ImageView)      view.findViewById(R.id.seekRowLeft);
        signs = (TextView) view.findViewById(R.id.seekLitSigns);
        picture = (ImageView)  view.findViewById(R.id.xmSheetPict);
        author = (TextView)  view.findViewById(R.id.xmScriptMan);
        statusText = (TextView)  view.findViewById(R.id.seekRowSTv);
        base = (View)  view.findViewById(R.id.xmSheetBase);

    }
}
