/*
 * Renders a ranked list of ChowtData records in the view_row layout, where each row shows a rank
 * badge, name, sub-category, author, cover and read count. The rank is the list position, so the
 * list must already be in ranking order; datas is assigned from outside and null means no rows.
 * Clicks go to a RowClick built from this adapter, the record and its position.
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

import ui.listeners.RowClick;

public class RowAdapter extends RecyclerView.Adapter {
    public List<ChowtData> datas;
    public final ChowkRowListener listener;

    public RowAdapter(ChowkRowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeekRowView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeekRowView row = (SeekRowView) holder;
        ChowtData data = datas.get(position);
        if (data == null) {
            return;
        }
        // Positions 0, 1 and 2 each get their own badge background and every later position shares
        // data_row3; the background depends only on position, not on any field of the record.
        if (position == 0) {
            row.statusText.setBackgroundResource(R.drawable.data_row);
        } else if (position == 1) {
            row.statusText.setBackgroundResource(R.drawable.data_row1);
        } else if (position == 2) {
            row.statusText.setBackgroundResource(R.drawable.data_row2);
        } else {
            row.statusText.setBackgroundResource(R.drawable.data_row3);
        }
        row.head.setText(TextFormat.localizeChinese(data.book_name));
        row.signs.setText(TextFormat.localizeChinese(data.cate_sub));
        row.resultAuthor.setText(TextFormat.localizeChinese(data.book_author));
        // The badge number is one-based: position 0 shows 1, position 9 shows 10.
        row.statusText.setText(String.valueOf(position + 1));
        PictureBoard.carryPicture(data.book_cover, row.picture);
        row.author.setText(SheetInfoInstru.holeMan(data.read_views));
        row.base.setOnClickListener(new RowClick(this, data, position));
    }

    @Override
    public final int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }
}
