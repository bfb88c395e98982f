/*
 * Fills rows of the view_rest layout from a list of ChowtData records: name, chapter count,
 * trimmed intro, author, cover, formatted score and read count. datas is set from outside and
 * counts as empty while null; each row's base view gets a ChowkRestClickListener built from this
 * adapter, the record, its position and the constant 1.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.RestView;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.ChowkRowListener;

import ui.listeners.ChowkRestClickListener;

public class RestAdapter extends RecyclerView.Adapter {
    public List<ChowtData> datas;
    public final ChowkRowListener listener;

    public RestAdapter(ChowkRowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RestView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rest, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RestView row = (RestView) holder;
        ChowtData data = datas.get(position);
        // A null record returns before any view of the row is written.
        if (data == null) {
            return;
        }
        row.head.setText(TextFormat.localizeChinese(data.book_name));
        // The chapter count is prefixed with a middle dot and followed by the cha_one string, so
        // chapter_num 86 reads as ·86 plus that suffix.
        row.classicText.setText("·" + data.chapter_num + XmAp.getStringById(R.string.cha_one));
        // book_intro is trimmed before formatting; a null intro shows as empty.
        row.infos.setText(data.book_intro == null ? "" : TextFormat.localizeChinese(data.book_intro.trim()));
        row.desc.setText("·" + TextFormat.localizeChinese(data.book_author));
        PictureBoard.carryPicture(data.book_cover, row.picture);
        // Score and read count pass through SheetInfoInstru formatters rather than being shown
        // raw.
        row.rating.setText(SheetInfoInstru.separateScore(data.book_score));
        row.author.setText(SheetInfoInstru.holeMan(data.read_views));
        row.base.setOnClickListener(new ChowkRestClickListener(this, data, position, 1));
    }

    @Override
    public final int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }
}
