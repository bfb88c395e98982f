/*
 * Binds GoryData books into view_gory rows with the name, a description, cover, score, author and
 * category labels. The description is the trimmed, localized intro when there is one; otherwise it
 * is the tags joined with " | ". Each row's click goes to AudioGoryClickListener with the adapter,
 * the entry and the position.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.RestView;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.GoryListener;

import ui.listeners.AudioGoryClickListener;

public class GoryAdapter extends RecyclerView.Adapter {
    public List<GoryData> items;
    public final GoryListener listener;

    public GoryAdapter(GoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RestView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RestView viewHolder = (RestView) holder;
        GoryData model = items.get(position);
        if (null == model) {
            return;
        }
        viewHolder.head.setText(TextFormat.localizeChinese(model.xsName));
        String desc = "";
        String intro = model.xsIntro;
        // TextUtils.isEmpty treats null and "" alike, so either case falls through to the tags.
        if (!TextUtils.isEmpty(intro)) {
            desc = TextFormat.localizeChinese(intro.trim());
            viewHolder.desc.setText(desc);
        } else {
            // Tags are used only when there is no intro, and unlike the intro they are shown
            // without localization.
            List<String> tags = model.xsTag;
            if (tags != null && !tags.isEmpty()) {
                for (int i = 0; i < model.xsTag.size(); i++) {
                    // A separator goes after every tag except the last, so ["A","B","C"] gives "A
                    // | B | C" and a single tag gives just "A".
                    if (i < model.xsTag.size() - 1) {
                        desc = desc + model.xsTag.get(i) + " | ";
                    } else {
                        desc = desc + model.xsTag.get(i);
                    }
                }
                // When both the intro and the tags are empty, desc is never set, so a recycled row
                // keeps its earlier description.
                viewHolder.desc.setText(desc);
            }
        }
        PictureBoard.carryPicture(model.xsCover, viewHolder.picture);
        viewHolder.rating.setText(SheetInfoInstru.separateScore(model.xsScore));
        // A middle dot is put before the author and after the major category, so author "X" shows
        // as "·X" and category "Y" as "Y·".
        viewHolder.author.setText("·" + TextFormat.localizeChinese(model.xsAuthor));
        viewHolder.classicText.setText(TextFormat.localizeChinese(model.cate_big) + "·");
        viewHolder.sign.setText(TextFormat.localizeChinese(model.cate_sub));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new AudioGoryClickListener(this,model,position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
