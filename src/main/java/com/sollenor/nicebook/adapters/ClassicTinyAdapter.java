/*
 * Binds MinClassicData entries into view_classic1 rows that show only the localized name. Each
 * row's click goes to ClassicTinyClickListener with the adapter, the entry and 0. A null items
 * list shows no rows.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.ClassicTinyView;
import com.sollenor.nicebook.faritem.MinClassicData;

import app.text.TextFormat;

import java.util.List;

import callbacks.ClassicTinyListener;

import ui.listeners.ClassicTinyClickListener;

public class ClassicTinyAdapter extends RecyclerView.Adapter {
    public List<MinClassicData> items;
    public final ClassicTinyListener listener;

    public ClassicTinyAdapter(ClassicTinyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ClassicTinyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_classic1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassicTinyView viewHolder = (ClassicTinyView) holder;
        MinClassicData model = items.get(position);
        // A null entry skips binding and the click listener, so the recycled holder keeps its old
        // name and click target.
        if (null == model) {
            return;
        }
        viewHolder.name.setText(TextFormat.localizeChinese(model.xmClassicXm));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new ClassicTinyClickListener(this, model, 0));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
