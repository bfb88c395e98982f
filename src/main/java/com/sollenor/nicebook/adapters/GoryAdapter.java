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
        String head = model.xsName;
        viewHolder.head.setText(TextFormat.localizeChinese(head));
        String desc = "";
        String descAdd = model.xsIntro;
        // A non-empty intro is used and trimmed; otherwise the tags are joined with " | ", for
        // example [a, b, c] becomes "a | b | c".
        if (!TextUtils.isEmpty(descAdd)) {
            desc = TextFormat.localizeChinese(descAdd.trim());
            viewHolder.desc.setText(desc);
        } else {
            List<String> tags = model.xsTag;
            // If there is neither an intro nor any tags, desc is never set and the recycled view
            // keeps its old text.
            if (tags != null && !tags.isEmpty()) {
                for (int indexCh = 0; indexCh < model.xsTag.size(); indexCh++) {
                    if (indexCh < model.xsTag.size() - 1) {
                        desc = new StringBuilder().append(desc).append(model.xsTag.get(indexCh)).append(" | ").toString();
                    } else {
                        desc = new StringBuilder().append(desc).append(model.xsTag.get(indexCh)).toString();
                    }
                }
                viewHolder.desc.setText(desc);
            }
        }
        String cover = model.xsCover;
        PictureBoard.carryPicture(cover, viewHolder.picture);
        String gory = SheetInfoInstru.separateScore(model.xsScore);

        viewHolder.rating.setText(gory);
        // The author is prefixed with "·" and the big category is followed by "·", so the pieces
        // read as one joined line.
        String authorN = "·" + TextFormat.localizeChinese(model.xsAuthor);

        viewHolder.author.setText(authorN);
        String class1 = TextFormat.localizeChinese(model.cate_big);
        viewHolder.classicText.setText(class1 + "·");
        String classSign = model.cate_sub;
        viewHolder.sign.setText(TextFormat.localizeChinese(classSign));
        // 创建 Click事件的Bridge
        viewHolder.base.setOnClickListener(new AudioGoryClickListener(this,model,position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
