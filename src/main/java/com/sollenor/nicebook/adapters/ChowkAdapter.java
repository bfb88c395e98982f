/*
 * Binds ChowtData book entries into view_chowk rows with the localized book name, a cover image
 * loaded by PictureBoard, and read-count text built by SheetInfoInstru.holeMan. Each row's click
 * goes to ChowkTrackClickListener with the adapter, the entry and 0. items is assigned from
 * outside, and a null list shows no rows.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.RestView;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.ChowkListener;

import ui.listeners.ChowkTrackClickListener;

public class ChowkAdapter extends RecyclerView.Adapter {
    public List<ChowtData> items;
    public final ChowkListener listener;

    public ChowkAdapter(ChowkListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RestView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chowk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RestView viewHolder = (RestView) holder;
        ChowtData model = items.get(position);
        // A null entry skips binding entirely, so the holder keeps its previous content.
        if (null == model) {
            return;
        }
        viewHolder.desc.setText(TextFormat.localizeChinese(model.book_name));
        PictureBoard.carryPicture(model.book_cover, viewHolder.picture);
        // The formatted read count is shown in the view held as author.
        viewHolder.author.setText(SheetInfoInstru.holeMan(model.read_views));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new ChowkTrackClickListener(this, model, 0));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
