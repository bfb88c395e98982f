/*
 * Draws a ranked list of ChowtData records in the view_seekrow layout with a rank marker, name,
 * cover and read count. The first three positions show an image medal and later positions a
 * number, decided by position alone; datas is set externally and null counts as empty. Each row's
 * base view gets a SeekRowClickListener holding this adapter, the record and its position.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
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

import ui.listeners.SeekRowClickListener;

public class SeekRowAdapter extends RecyclerView.Adapter {
    public List<ChowtData> datas;
    public final ChowkRowListener listener;

    public SeekRowAdapter(ChowkRowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeekRowView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_seekrow, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeekRowView row = (SeekRowView) holder;
        ChowtData data = datas.get(position);
        if (data == null) {
            return;
        }
        // Starts empty so the three medal rows clear any number a recycled holder showed before.
        String num = "";
        if (position == 0) {
            row.leftIcon.setVisibility(View.VISIBLE);
            row.leftIcon.setImageResource(R.mipmap.xmsear_row1);
        } else if (position == 1) {
            row.leftIcon.setVisibility(View.VISIBLE);
            row.leftIcon.setImageResource(R.mipmap.xmsear_row2);
        } else if (position == 2) {
            row.leftIcon.setVisibility(View.VISIBLE);
            row.leftIcon.setImageResource(R.mipmap.xmsear_row3);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so names line up with the medal
            // rows; position 3 shows 4.
            row.leftIcon.setVisibility(View.INVISIBLE);
            num = String.valueOf(position + 1);
        }
        row.statusText.setText(num);
        row.head.setText(TextFormat.localizeChinese(data.book_name));
        PictureBoard.carryPicture(data.book_cover, row.picture);
        // Read count uses SheetInfoInstru.seeFrient here, not the holeMan formatter the other
        // ranking list uses.
        row.author.setText(SheetInfoInstru.seeFrient(data.read_views));
        row.base.setOnClickListener(new SeekRowClickListener(this, data, position));
    }

    @Override
    public final int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }
}
