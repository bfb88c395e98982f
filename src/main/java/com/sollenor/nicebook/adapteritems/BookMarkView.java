/*
 * Keeps the name, date, length, remove icon and base views of a bookmark row, resolved once in the
 * constructor so an adapter can fill them per position.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class BookMarkView  extends RecyclerView.ViewHolder {
    public final TextView         name;
    public final TextView         date;
    public final ImageView  removeIcon;
    public final TextView         length;
    public final View              base;

    public BookMarkView(View view) {
        super(view);
           // All lookups search within the row view given to the constructor, so each holder gets
           // its own widgets.
           name    =  view.findViewById(R.id.bookMarkName);
           date    =  view.findViewById(R.id.bookMarkDate);
           removeIcon   =  view.findViewById(R.id.bookMarkRem);
           length    =  view.findViewById(R.id.bookMarkLen);
           base    =  view.findViewById(R.id.bookMarkBase);
    }
}
