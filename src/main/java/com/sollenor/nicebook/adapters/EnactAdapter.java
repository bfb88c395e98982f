/*
 * Shows EnactData options in view_enact rows, where both the title and the choose view reflect the
 * entry's selected flag through their selected state. Each row's click passes the adapter, the
 * position and 0 to EnactClickListener, which receives the position rather than the entry.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.EnactView;

import java.util.List;

import models.EnactData;

import callbacks.EnactListener;

import ui.listeners.EnactClickListener;

public class EnactAdapter extends RecyclerView.Adapter {
    public List<EnactData> items;
    public final EnactListener listener;

    public EnactAdapter(EnactListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new EnactView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_enact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EnactView viewHolder = (EnactView) holder;
        // There is no null check here, so every entry in items must be non-null.
        EnactData model = items.get(position);
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new EnactClickListener(this, position, 0));
        final TextView titleText = viewHolder.title;
        titleText.setText(model.title);
        // The selected state is set on both views on every bind, so recycled rows drop the
        // previous entry's state.
        titleText.setSelected(model.selected);
        viewHolder.chooseView.setSelected(model.selected);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
