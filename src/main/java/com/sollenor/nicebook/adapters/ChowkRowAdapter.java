/*
 * Shows ChowtData entries as a ranked list of view_chowk_row rows, where the badge text is the
 * position plus one and its background depends on that rank. Each row shows the name,
 * sub-category, cover and read count. Its click goes to ChowkRestClickListener with the adapter,
 * the entry, the position and 0. setItems replaces the list and redraws every row.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.SeekRowView;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.ChowkRowListener;

import ui.listeners.ChowkRestClickListener;

public class ChowkRowAdapter extends RecyclerView.Adapter {
    public List<ChowtData> items;
    public final ChowkRowListener listener;

    public ChowkRowAdapter(ChowkRowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SeekRowView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chowk_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeekRowView viewHolder = (SeekRowView) holder;
        ChowtData model = items.get(position);
        // A null entry leaves the row unbound, including its rank badge.
        if (null == model) {
            return;
        }
        // The first three positions each get their own background, and every later position shares
        // data_row3; for example, position 7 shows "8" on that shared drawable.
        if (position == 0) {
            viewHolder.statusText.setBackgroundResource(R.drawable.data_row);
        } else if (position == 1) {
            viewHolder.statusText.setBackgroundResource(R.drawable.data_row1);
        } else if (position == 2) {
            viewHolder.statusText.setBackgroundResource(R.drawable.data_row2);
        } else {
            viewHolder.statusText.setBackgroundResource(R.drawable.data_row3);
        }
        viewHolder.head.setText(TextFormat.localizeChinese(model.book_name));
        viewHolder.signs.setText(TextFormat.localizeChinese(model.cate_sub));
        // The rank is shown 1-based, so position 0 reads "1".
        viewHolder.statusText.setText(String.valueOf(position + 1));
        PictureBoard.carryPicture(model.book_cover, viewHolder.picture);
        viewHolder.author.setText(SheetInfoInstru.holeMan(model.read_views));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new ChowkRestClickListener(this, model, position, 0));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final void setItems(List<ChowtData> items) {
        // The list is kept by reference, so later changes to it appear only after another notify
        // call.
        this.items = items;
        notifyDataSetChanged();
    }
}
