/*
 * Displays AudioDateData entries as view_audiodate rows, colouring the title and showing a choose
 * icon only for selected entries. Each row's click goes to AudioDateClickListener with the
 * adapter, the position and the entry.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.AudioDateView;

import app.popup.AudioDateDialog;

import java.util.List;

import models.AudioDateData;

import ui.listeners.AudioDateClickListener;

import callbacks.AudioDateListener;

public class AudioDateAdapter extends RecyclerView.Adapter {
    public List<AudioDateData> items;
    public final AudioDateListener listener;

    /**
     * The argument is declared as AudioDateDialog but stored in an AudioDateListener field, so
     * that dialog type must be assignable to AudioDateListener.
     */
    public AudioDateAdapter(AudioDateDialog listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AudioDateView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_audiodate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioDateView viewHolder = (AudioDateView) holder;
        AudioDateData model = items.get(position);
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new AudioDateClickListener(this, position, model));
        final TextView titleText = viewHolder.title;
        titleText.setText(model.title);
        // The colour is read from the application instance's resources on every bind: one colour
        // resource for a selected entry and another for the rest.
        int color = XmAp.instance.getResources().getColor(model.selected?R.color.xm_backgroud_00c897:R.color.xm_backgroud_111111);
        titleText.setTextColor(color);
        // Both outcomes set visibility, so a recycled holder never keeps the icon from an earlier
        // entry.
        viewHolder.chooseIcon.setVisibility(model.selected ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
