/*
 * Lists search suggestion strings in the view_seeksug layout, applying DoubleCor.doubleCor to each
 * suggestion with keyword, both passed through TextFormat.localizeChinese first. suggestions and
 * keyword are assigned by the caller, and a null list shows nothing.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.SeekSugView;
import com.sollenor.nicebook.normalkit.DoubleCor;

import app.text.TextFormat;

import java.util.List;

import callbacks.SugListener;

import ui.listeners.SeekSugDialogClickListener;

public class SeekSugAdapter extends RecyclerView.Adapter {
    public List<String> suggestions;
    public final SugListener listener;
    public String keyword;

    public SeekSugAdapter(SugListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeekSugView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_seeksug, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeekSugView sugView = (SeekSugView) holder;
        String suggestion = suggestions.get(position);
        // A null suggestion leaves the row unbound and without a click handler.
        if (suggestion == null) {
            return;
        }
        sugView.title.setText(DoubleCor.doubleCor(TextFormat.localizeChinese(suggestion),
                TextFormat.localizeChinese(keyword)));
        // The click handler gets this adapter, the suggestion text rather than its position, and
        // the constant 0.
        sugView.base.setOnClickListener(new SeekSugDialogClickListener(this,
                suggestion, 0));
    }

    @Override
    public final int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }
}
