/*
 * Caches the text, image, author, red layout and root views of one racker row, resolved by id when
 * the holder is made, so the adapter can set each widget directly through these final fields when
 * it binds a position.
 */
package com.sollenor.nicebook.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class RackerView extends  RecyclerView.ViewHolder {
    public final TextView nativeText;
    public final View     authorView;
    public final TextView           name;
    public final TextView            now;
    public final TextView           info;
    public final ImageView picture;
    public final TextView roofText;
    /**
     * Typed as RelativeLayout rather than View, so the layout must put a RelativeLayout or a
     * subclass under rackerSheetRed, or construction throws ClassCastException.
     */
    public final RelativeLayout redLayout;
    public final View root;
    public RackerView(View view) {
        super(view);

          nativeText   =  view.findViewById(R.id.rackerNative);
          authorView   =  view.findViewById(R.id.rackerSheetAut);
                name   =  view.findViewById(R.id.rackerSheetNa);
                 now   =  view.findViewById(R.id.rackerSheetNow);
                info   =  view.findViewById(R.id.rackerSheetInfo);
             picture   =  view.findViewById(R.id.rackerSheetPic);
            roofText   =  view.findViewById(R.id.rackerSheetRoof);
          redLayout    =  view.findViewById(R.id.rackerSheetRed);
               // root comes from xmScriptRoot, the id BoardView also reads as its root, not from a
               // racker-prefixed id.
               root    =   view.findViewById(R.id.xmScriptRoot);

    }
}
