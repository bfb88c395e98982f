/*
 * Shows ServerInfo entries in RecyclerView rows inflated from view_word and held in WordView
 * holders. selectPosition marks at most one entry as checked and redraws every row. During
 * binding, a checked row is marked selected, shows its selector and hides the indicator. An
 * unchecked row shows either the downloaded text, a percent, or xmServerDataLen. Each row click
 * creates a RowClick given this adapter, the position and the entry.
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
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.WordView;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import app.text.TextFormat;

import callbacks.PopupAudioListener;

import java.util.List;

import callbacks.AudioListener;

import ui.listeners.RowClick;

public class WordAdapter extends RecyclerView.Adapter {

    /**
     * Held under the wider AudioListener type, although the constructor only accepts a
     * PopupAudioListener.
     */
    public final AudioListener listener;
    public List<ServerInfo> serverInfos;

    public WordAdapter(PopupAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return serverInfos == null ? 0 : serverInfos.size();
    }

    /**
     * UI 界面绑定实际数据
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        WordView wordView = (WordView) holder;
        // Entries must be non-null, because serverInfo is dereferenced with no check.
        ServerInfo serverInfo = serverInfos.get(position);

        // 每行点击事件
        wordView.base.setOnClickListener(new RowClick(this, position, serverInfo));

        TextView wordTxt = wordView.word;
        // This raw artist text is replaced at the end of binding by its localized form.
        wordTxt.setText(serverInfo.xmServerDataArtist);

        // 当前正在选中的
        boolean checked = serverInfo.isChecked;
        ImageView selector = wordView.selector;
        View base = wordView.base;
        TextView wordindicator = wordView.indicator;
        // Every branch sets selection, visibility and colours, so a recycled row carries no
        // styling over from its previous entry.
        if (checked) {
            base.setSelected(true);
            selector.setVisibility(View.VISIBLE);
            wordindicator.setVisibility(View.GONE);

            wordindicator.setText(R.string.wonow_mean);
            wordindicator.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_00c897));
            wordTxt.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_00c897));
        } else {
            boolean exist = serverInfo.isDownload;
            base.setSelected(false);
            selector.setVisibility(View.GONE);

            if (exist) {
                wordindicator.setText(R.string.we_have_down);
                wordindicator.setVisibility(View.VISIBLE);
            } else {
                wordindicator.setVisibility(View.VISIBLE);
                // A non-zero percent such as 45 shows "45%". A percent of 0 shows xmServerDataLen
                // instead.
                wordindicator.setText(serverInfo.percent != 0 ? serverInfo.percent + "%" : serverInfo.xmServerDataLen);
            }
            wordTxt.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_000000));
            wordindicator.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_ababab));
        }

        wordTxt.setText(TextFormat.localizeChinese(serverInfo.xmServerDataArtist));

    }

    /**
     * UI 界面
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_word, parent, false));
    }

    /**
     * 选中讲述
     */
    public final void selectPosition(int position) {

        // Does nothing while no list has been set.
        if (serverInfos == null) {
            return;
        }

        for (int i = 0; i < serverInfos.size(); i++) {
            // Only the index equal to position becomes true. For example, position 2 in a list of
            // 3 checks only the last entry, and a position outside 0..size-1 clears every check.
            serverInfos.get(i).isChecked = position == i;
        }

        // Redraws the whole list, since the row that was checked before is not tracked.
        notifyDataSetChanged();

    }

}
