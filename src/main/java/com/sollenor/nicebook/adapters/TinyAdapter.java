/*
 * Binds a list of GoryData items to RecyclerView rows inflated from the view_tiny layout and held
 * in RestView holders. The caller sets goryItems directly; a null list counts as empty. Binding
 * fills the title, description, cover, score, author and category. It also gives each row's base
 * view a TinyGoryClickListener that receives this adapter, the item and its position.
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

import ui.listeners.TinyGoryClickListener;

public class TinyAdapter extends RecyclerView.Adapter {

    /**
     * Final and set only by the constructor; nothing in this class reads it.
     */
    public final GoryListener listener;
    /**
     * Public and reassignable. Replacing it does not refresh any rows until one of the adapter's
     * notify methods is called.
     */
    public List<GoryData> goryItems;

    public TinyAdapter(GoryListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return goryItems == null ? 0 : goryItems.size();
    }

    /**
     * UI 界面绑定实际数据
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder always returns a RestView for every view type.
        RestView tinyView = (RestView) holder;
        GoryData goryItem = goryItems.get(position);
        // A null entry returns early, so a recycled holder keeps whatever the previous item put in
        // it.
        if (goryItem == null) return;


        String intro;

        tinyView.head.setText(TextFormat.localizeChinese(goryItem.xsName));

        // A non-empty intro is trimmed and shown. The tags are used only when the intro is null or
        // empty, and with neither the description is cleared.
        if (!TextUtils.isEmpty(goryItem.xsIntro)) {

            intro = goryItem.xsIntro.trim();
            tinyView.desc.setText(TextFormat.localizeChinese(intro));

        } else {

            if (goryItem.xsTag != null && !goryItem.xsTag.isEmpty()) {

                String desc = "";
                // Tags are joined with " | " between them and none after the last. For example,
                // ["a","b","c"] gives "a | b | c" and a single tag "a" gives "a".
                for (int j = 0; j < goryItem.xsTag.size(); j++) {
                    if (j < goryItem.xsTag.size() - 1) {
                        desc = desc + goryItem.xsTag.get(j) + " | ";
                    } else {
                        desc = desc + goryItem.xsTag.get(j);
                    }
                }
                // The joined tags are shown as they are, without the localizeChinese pass that the
                // intro gets.
                tinyView.desc.setText(desc);

            } else {
                tinyView.desc.setText("");
            }

        }

        PictureBoard.carryPicture(goryItem.xsCover, tinyView.picture);

        tinyView.rating.setText(SheetInfoInstru.separateScore(goryItem.xsScore));

        // The sub-category wins unless it is null or empty. For example, cate_sub "" and cate_big
        // "X" shows "X".
        String category = TextUtils.isEmpty(goryItem.cate_sub) ? goryItem.cate_big : goryItem.cate_sub;

        tinyView.author.setText(TextFormat.localizeChinese(goryItem.xsAuthor));
        tinyView.classicText.setText(TextFormat.localizeChinese(category));

        // 书籍点击
        tinyView.base.setOnClickListener(new TinyGoryClickListener(this, goryItem, position));

    }

    /**
     * UI 界面
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RestView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tiny, parent, false));
    }

}
