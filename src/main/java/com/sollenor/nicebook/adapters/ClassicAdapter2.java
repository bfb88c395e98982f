package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.ClassicView2;
import com.sollenor.nicebook.faritem.MinClassicData;

import app.text.TextFormat;

import java.util.List;

import callbacks.ClassicTinyListener;

import ui.listeners.ClassicTinyClickListener;

public class ClassicAdapter2 extends RecyclerView.Adapter {
    public List<MinClassicData> items;
    public final ClassicTinyListener listener;

    public ClassicAdapter2(ClassicTinyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ClassicView2(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_classic1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassicView2 viewHolder = (ClassicView2) holder;
        MinClassicData model = items.get(position);
        // A null entry skips binding, so the recycled view keeps its previous name.
        if (null == model) {
            return;
        }
        String name  = model.xmClassicXm;
        viewHolder.name.setText(TextFormat.localizeChinese(name));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new ClassicTinyClickListener(this, model, 0));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
