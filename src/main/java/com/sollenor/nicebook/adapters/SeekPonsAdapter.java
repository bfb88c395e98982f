/*
 * Shows search results as ChowkSheet rows in the view_seek_pons layout, passing the title, author
 * and intro through DoubleCor.doubleCor together with keyword. keyword and sheets are public and
 * set by the caller; keyword has to be assigned before the list is refreshed so newly bound rows
 * use the current search term. Category, cover and score are shown without that treatment, and
 * each row's root gets a PonsClick with this adapter, the sheet and its position.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.PreferView;
import com.sollenor.nicebook.faritem.ChowkSheet;
import com.sollenor.nicebook.normalkit.DoubleCor;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.PonsListener;

import ui.listeners.PonsClick;

public class SeekPonsAdapter extends RecyclerView.Adapter {

    public List<ChowkSheet> sheets;
    public final PonsListener listener;
    /**
     * Search term read on every bind; rows already bound keep the value they were bound with until
     * they are bound again.
     */
    public String keyword;

    public SeekPonsAdapter(PonsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreferView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_seek_pons, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PreferView holder = (PreferView) viewHolder;
        ChowkSheet sheet = sheets.get(i);
        if (sheet == null) {
            return;
        }
        try {
            holder.title.setText(DoubleCor.doubleCor(TextFormat.localizeChinese(sheet.xsName), keyword));
            holder.classicText.setText(sheet.cate_sub);
            holder.author.setText("·" + DoubleCor.doubleCor(TextFormat.localizeChinese(sheet.xsAuthor), keyword));
            PictureBoard.carryPicture(sheet.xsCover, holder.photo);
            // An empty intro clears desc, so a recycled row shows no previous book's intro.
            if (!TextUtils.isEmpty(sheet.xsIntro)) {
                holder.desc.setText(DoubleCor.doubleCor(TextFormat.localizeChinese(sheet.xsIntro.trim()), keyword));
            } else {
                holder.desc.setText("");
            }
            // Score goes through SheetInfoInstru.separateScore, as in the other book list
            // adapters.
            holder.rating.setText(SheetInfoInstru.separateScore(sheet.xsScore));
            holder.root.setOnClickListener(new PonsClick(this, sheet, i));
        } catch (Exception e) {
        }
    }

    @Override
    public final int getItemCount() {
        if (sheets == null) {
            return 0;
        }
        return sheets.size();
    }
}
