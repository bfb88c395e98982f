/*
 * Shows a row of colour choices in the view_tagcolor layout, each drawing its hdBg resource and
 * showing colorLine only when its selected flag is set. Clicks go to a BoardTargetClickListener
 * with this adapter, the position, the entry and the constant 1; selectColor rewrites the flags
 * and redraws the whole list.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.TargetColorView;
import com.sollenor.nicebook.bookparts.TargetColor;

import java.util.List;

import ui.listeners.BoardTargetClickListener;

public class TargetColorAdapter extends RecyclerView.Adapter {
    public List<TargetColor> colors;

    public final OnColorSelectListener listener;

    public interface OnColorSelectListener {
    }

    public TargetColorAdapter(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TargetColorView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tagcolor, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TargetColorView itemView = (TargetColorView) holder;
        TargetColor color = colors.get(position);
        if (color == null) {
            return;
        }
        itemView.colorLine.setVisibility(color.selected ? View.VISIBLE : View.GONE);
        itemView.colorOval.setImageResource(color.hdBg);
        itemView.base.setOnClickListener(new BoardTargetClickListener(this, position, color, 1));
    }

    /**
     * Leaves exactly one entry selected when position is in range, so position 2 in four entries
     * sets only index 2; an out-of-range position clears every flag. notifyDataSetChanged rebinds
     * every row because any previous choice may have changed.
     */
    public final void selectColor(int position) {
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (colors == null) {
            return 0;
        }
        return colors.size();
    }
}
