/*
 * Renders XmSheet book entries into view_board rows that show the cover, name, author, chapter
 * count, and either the intro or a local-book label. Each row's click goes to
 * BoardTargetClickListener with the adapter, the position, the entry and 0. The picker's selected
 * state mirrors the entry's check flag, and countChecked totals those flags across the list.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.BoardView;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.PictureBoard;

import app.text.TextFormat;

import java.util.List;

import callbacks.BoardListener;

import ui.listeners.BoardTargetClickListener;

public class BoardAdapter extends RecyclerView.Adapter {
    public List<XmSheet> items;
    public final BoardListener listener;

    public BoardAdapter(BoardListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BoardView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_board, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BoardView viewHolder = (BoardView) holder;
        XmSheet model = items.get(position);
        // A null entry returns before anything is bound, so the recycled holder keeps whatever it
        // showed last.
        if (null == model) {
            return;
        }
        viewHolder.name.setText(TextFormat.localizeChinese(model.xsName));
        PictureBoard.carryPicture(model.xsCover, viewHolder.photo);
        // 创建 Click事件的Bridge
        viewHolder.root.setOnClickListener(new BoardTargetClickListener(this, position, model, 0));
        viewHolder.picker.setSelected(model.check);
        // realSize is used when it is nonzero; otherwise chapterNum is used. With realSize 0 and
        // chapterNum 120 the count is 120; with realSize 98 it is 98. The suffix string resource
        // is then appended directly to the number.
        int chapterCount = model.realSize == 0 ? model.chapterNum : model.realSize;
        viewHolder.classicText.setText(chapterCount + XmAp.getStringById(R.string.cha_one));
        // Entries flagged as native show a fixed resource string instead of their localized intro.
        String describe = model.isBookNative ? XmAp.getStringById(R.string.xm_locals) : TextFormat.localizeChinese(model.xsIntro);
        viewHolder.desc.setText(describe);
        viewHolder.author.setText(TextFormat.localizeChinese(model.xsAuthor));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 选定的数量
     */
    public int countChecked() {
        // A null list counts as zero; otherwise one pass over every entry counts those whose check
        // flag is set.
        if (items == null) {
            return 0;
        }
        int count = 0;
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).check) {
                count++;
            }
        }
        return count;
    }

}
