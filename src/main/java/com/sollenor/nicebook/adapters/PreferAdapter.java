/*
 * Binds GoryData books into view_prefer cards with a title passed through DoubleCor.doubleCor,
 * plus the cover, author and score. Each card's click goes to AudioDateClickListener with the
 * adapter, the entry and the position. All binding steps run inside a try block whose catch does
 * nothing.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.PreferView;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.normalkit.DoubleCor;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.GoryListener;

import ui.listeners.AudioDateClickListener;

public class PreferAdapter extends RecyclerView.Adapter {
    public List<GoryData> items;
    public final GoryListener listener;

    public PreferAdapter(GoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PreferView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_prefer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PreferView viewHolder = (PreferView) holder;
        GoryData model = items.get(position);
        if (null == model) {
            return;
        }
        // An exception in any step skips the steps after it but does not propagate out of
        // onBindViewHolder, so the card may keep part of its previous content.
        try {
            viewHolder.title.setText(DoubleCor.doubleCor(TextFormat.localizeChinese(model.xsName), null));
            PictureBoard.carryPicture(model.xsCover, viewHolder.photo);
            // The localized author is shown in the view held as desc.
            viewHolder.desc.setText(TextFormat.localizeChinese(model.xsAuthor));
            viewHolder.rating.setText(SheetInfoInstru.separateScore(model.xsScore));
            viewHolder.root.setOnClickListener(new AudioDateClickListener(this, model, position));
        }catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
