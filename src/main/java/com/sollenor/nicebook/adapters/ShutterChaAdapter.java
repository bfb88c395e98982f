/*
 * Lists a book's chapters in the view_shutter_cha layout and colours each title by its state. The
 * three colours are read once from resources in the constructor; callers set book, chapters and
 * currentIndex, and the list stays empty until both book and chapters are non-null. Every row's
 * base view gets a ShutterChapterClickListener with this adapter and the row position.
 */
package com.sollenor.nicebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.ShutterChaView;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;

import app.text.TextFormat;

import java.util.List;

import ui.listeners.ShutterChapterClickListener;

public class ShutterChaAdapter extends RecyclerView.Adapter {
    public final int selectedColor;

    public int normalColor;
    public int noCacheColor;

    /**
     * Compared with each chapter's getIndex(), not its list position, to pick the highlighted row.
     */
    public int currentIndex = 0;

    public XmSheet book;
    public List<WordConsole> chapters;
    public final OnChapterClickListener listener;

    public interface OnChapterClickListener {
        void onChapterClick(int index);
    }

    /**
     * The reader and the listen window also hear which chapter was picked.
     */
    public interface ChapterSelectListener extends OnChapterClickListener {
        void onChapterSelected(int index);
    }

    public ShutterChaAdapter(OnChapterClickListener listener, Context context) {
        this.listener = listener;
        this.selectedColor = context.getResources().getColor(R.color.xm_backgroud_00c897);
        this.normalColor = context.getResources().getColor(R.color.xm_backgroud_111111);
        this.noCacheColor = context.getResources().getColor(R.color.xm_backgroud_999999);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShutterChaView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shutter_cha, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShutterChaView row = (ShutterChaView) holder;
        WordConsole chapter = chapters.get(position);
        TextView text = row.name;
        // Colour order matters: the selected or normal colour is set first and an uncached chapter
        // then overrides it, so an uncached current chapter shows noCacheColor.
        if (chapter.getIndex() == currentIndex) {
            text.setTextColor(selectedColor);
        } else {
            text.setTextColor(normalColor);
        }
        row.base.setOnClickListener(new ShutterChapterClickListener(this, position));
        text.setText(TextFormat.localizeChinese(chapter.getDurChapterName()));
        boolean selected = true;
        if (!chapter.getHasCache()) {
            text.setTextColor(noCacheColor);
            selected = false;
        }
        // setSelected is true only for cached chapters, whatever currentIndex is.
        text.setSelected(selected);
    }

    @Override
    public final int getItemCount() {
        // A chapter list that is set while book is still null counts as zero rows.
        if (book == null || chapters == null) {
            return 0;
        } else {
            return chapters.size();
        }
    }
}
