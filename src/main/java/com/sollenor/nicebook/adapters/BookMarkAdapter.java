/*
 * Lists WordMark bookmarks in view_bookmark rows showing the chapter name, the content with its
 * whitespace stripped, and a time formatted from the mark's id. All binding happens in the payload
 * overload of onBindViewHolder. That overload attaches BookMarkRackClickListener to the row and
 * BookMarkSheetClickListener to the remove icon. setMarks swaps the list and redraws every row.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.BookMarkView;
import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.faritem.WordMark;

import app.text.TextFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ui.listeners.BookMarkRackClickListener;
import ui.listeners.BookMarkSheetClickListener;

public class BookMarkAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so the adapter reports zero rows before setMarks is called;
     * setMarks can still store null, and getItemCount handles that.
     */
    public List<WordMark> marks = new ArrayList<>();
    public final MarkSelectListener listener;

    public BookMarkAdapter(MarkSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BookMarkView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds through the three-argument overload, which this class overrides
        // below, so normal binding never reaches this method.
        BookMarkView viewHolder = (BookMarkView) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List payloads) {
        BookMarkView viewHolder = (BookMarkView) holder;
        final WordMark model = marks.get(position);
        // If getBookContent returns null, the shown content stays the empty string.
        String conBuffer = model.getBookContent();
        String bookContent = "";
        if (conBuffer != null) {
            String content = model.getBookContent();
            // The pattern also matches empty runs of whitespace, so replacing with "" deletes
            // every space, tab and line break, e.g. "a b\nc" becomes "abc".
            if (content != null) {
                // 去掉空白字符
                bookContent = Pattern.compile("\\s*|\t|\r|\n").matcher(content).replaceAll("");
            }
        }

        viewHolder.name.setText(TextFormat.localizeChinese(model.getChapterName()));
        viewHolder.length.setText(TextFormat.localizeChinese(bookContent));

        // The mark's id is passed to TimeInstru.formatTime as the time value and printed as
        // year-month-day hour:minute.
        viewHolder.date.setText(TimeInstru.formatTime(model.getId(), "yyyy-MM-dd HH:mm"));

        // 书签的行样式事件
        viewHolder.base.setOnClickListener(new BookMarkRackClickListener(this,model, 0));
        // 书签的右手图标事件
        viewHolder.removeIcon.setOnClickListener(new BookMarkSheetClickListener(this,model, 0));

    }

    @Override
    public int getItemCount() {
        if (marks == null) {
            return 0;
        }
        return marks.size();
    }

    public void setMarks(List<WordMark> marks) {
        this.marks = marks;
        notifyDataSetChanged();
    }

    /**
     * An empty marker interface whose only role is to type the constructor argument.
     */
    public interface MarkSelectListener {}
}
