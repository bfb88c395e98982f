/*
 * Caches the heading, author texts, icons, sign text and base view of one seek result row, looked
 * up once so each rebind sets them through final fields.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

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
        head = view.findViewById(R.id.headOfSheet);
        resultAuthor = view.findViewById(R.id.seekResAut);
        leftIcon  = view.findViewById(R.id.seekRowLeft);
        signs = view.findViewById(R.id.seekLitSigns);
        // picture and base reuse the xmSheetPict and xmSheetBase ids that RestView reads, while
        // leftIcon, signs and statusText use seek-specific ids.
        picture = view.findViewById(R.id.xmSheetPict);
        author = view.findViewById(R.id.xmScriptMan);
        statusText = view.findViewById(R.id.seekRowSTv);
        base = view.findViewById(R.id.xmSheetBase);

    }
}
