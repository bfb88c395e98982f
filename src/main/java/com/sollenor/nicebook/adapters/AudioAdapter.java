/*
 * Binds a list of ServerInfo entries into view_audio rows, each showing the entry's artist text
 * and either a selector icon or a status indicator. Each row's click goes to
 * AudioGoryClickListener, which gets the adapter, the row position and the entry.
 * setCheckedPosition marks one entry as checked, re-reads each entry's download flag from disk and
 * redraws the whole list. items must be assigned before the list binds: getItemCount treats null
 * as empty, but binding reads the list directly.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.WordView;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import app.text.TextFormat;

import java.io.File;
import java.util.List;

import callbacks.AudioListener;

import ui.listeners.AudioGoryClickListener;

public class AudioAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and setCheckedPosition changes the isChecked and isDownload flags of
     * these entries in place.
     */
    public List<ServerInfo> items;
    public final AudioListener listener;

    public AudioAdapter(AudioListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new WordView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WordView viewHolder = (WordView) holder;
        ServerInfo model = items.get(position);
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new AudioGoryClickListener(this, position, model));
        final TextView wordText = viewHolder.word;
        // The raw artist text set here is overwritten at the end of this method by its localized
        // form, so the localized text is what stays on screen.
        wordText.setText(model.xmServerDataArtist);
        final TextView indicatorText = viewHolder.indicator;
        final View baseView = viewHolder.base;
        final ImageView selector = viewHolder.selector;
        // Both branches set the selected state, the visibility of the indicator and selector, and
        // the indicator text, so a recycled row never keeps the previous entry's state.
        if (model.isChecked) {
            baseView.setSelected(true);
            indicatorText.setVisibility(View.GONE);
            selector.setVisibility(View.VISIBLE);
            indicatorText.setText(R.string.wonow_mean);
        } else {
            baseView.setSelected(false);
            indicatorText.setVisibility(View.VISIBLE);
            selector.setVisibility(View.GONE);
            if (!model.isDownload) {
                // Until the entry is downloaded, a percent of 0 shows the length text; any other
                // value shows the percent, e.g. 45 shows "45%".
                indicatorText.setText(model.percent == 0 ? model.xmServerDataLen : model.percent + "%");
            } else {
                indicatorText.setText(R.string.we_have_down);
            }
        }
        wordText.setText(TextFormat.localizeChinese(model.xmServerDataArtist));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 设置当前位置选定
     */
    public final void setCheckedPosition(int position) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ServerInfo model = items.get(i);
            // Exactly one entry ends up checked when position is within 0..size-1; a position
            // outside that range leaves every entry unchecked.
            model.isChecked = i == position;
            // The download flag is re-read from the file system for every entry on each call, so
            // this costs one file check per item.
            model.isDownload = new File(model.desPath).exists();
        }

        // Redraws the whole list because any number of rows may have changed their checked or
        // download state.
        notifyDataSetChanged();
    }

}
