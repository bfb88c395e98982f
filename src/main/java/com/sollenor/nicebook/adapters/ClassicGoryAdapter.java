/*
 * Binds MinClassicData category entries into view_classic rows with a localized name and, when one
 * is available, an image from imageResIds matched by position. Each row's click goes to
 * ClassicGoryClickListener with the adapter, the entry and 0.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.ClassicView;
import com.sollenor.nicebook.faritem.MinClassicData;

import app.text.TextFormat;

import java.util.List;

import callbacks.ClassicGoryListener;

import ui.listeners.ClassicGoryClickListener;

public class ClassicGoryAdapter extends RecyclerView.Adapter {
    public List<MinClassicData> items;
    public final ClassicGoryListener listener;
    /**
     * Matched to items by index; it may be null or shorter than items.
     */
    public int[] imageResIds;

    public ClassicGoryAdapter(ClassicGoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ClassicView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_classic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassicView viewHolder = (ClassicView) holder;
        MinClassicData model = items.get(position);
        if (null == model) {
            return;
        }
        viewHolder.name.setText(TextFormat.localizeChinese(model.xmClassicXm));
        // Only positions inside the array get an image. For example, with 5 ids and 8 items,
        // positions 5 to 7 keep whatever image the layout or the recycled view already had.
        if (null != imageResIds && position < imageResIds.length) {
            viewHolder.image.setImageResource(imageResIds[position]);
        }
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new ClassicGoryClickListener(this, model, 0));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
