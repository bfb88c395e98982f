/*
 * Binds a list of XmSheet items to RecyclerView rows inflated from view_track and held in
 * TrackView holders. Each row shows the name, a chapter count, the cover, the score and a
 * formatted playView value. It also shows a toggle label whose text and colour depend on whether
 * XmSheetMarkInstru.findSheetInHome reports the sheet's _id. Clicks on that label go to a
 * BookMarkSheetClickListener given the sheet and this holder. Clicks on the row go to a
 * ChowkTrackClickListener given this adapter and the sheet.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.TrackView;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.TrackListener;

import ui.listeners.BookMarkSheetClickListener;
import ui.listeners.ChowkTrackClickListener;

public class TrackAdapter extends RecyclerView.Adapter {

    public final TrackListener listener;
    /**
     * Set directly by callers; a null list gives a count of zero, and changes need a notify call
     * to show.
     */
    public List<XmSheet> sheets;

    public TrackAdapter(TrackListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return sheets == null ? 0 : sheets.size();
    }

    /**
     * UI 界面绑定实际数据
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only TrackView holders.
        TrackView trackView = (TrackView) holder;
        XmSheet sheet = sheets.get(position);
        if (sheet == null) return;

        trackView.head.setText(TextFormat.localizeChinese(sheet.xsName));

        // A realSize of 0 falls back to chapterNum. For example, realSize 0 and chapterNum 120
        // shows "120" followed by the cha_one string, while realSize 30 shows "30" followed by the
        // same string.
        String total = (sheet.realSize == 0 ? sheet.chapterNum : sheet.realSize) + XmAp.getStringById(R.string.cha_one);
        trackView.classicText.setText(total);

        // +收藏
        TextView begTxt = trackView.begin;
        // The lookup runs on every bind, so a recycled row shows the current state rather than the
        // last item's.
        boolean contains = XmSheetMarkInstru.findSheetInHome(sheet._id);
        // When the sheet is not found, the append label and the 39d7b6 colour are shown; otherwise
        // the free_to_sheet label and the 999999 colour are shown.
        if (!contains) {
            begTxt.setText(XmAp.getStringById(R.string.the_sheet_append));
            begTxt.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_39d7b6));
        } else {
            begTxt.setText(XmAp.getStringById(R.string.free_to_sheet));
            begTxt.setTextColor(XmAp.instance.getResources().getColor(R.color.xm_backgroud_999999));
        }

        begTxt.setOnClickListener(new BookMarkSheetClickListener(sheet, trackView, 1));
        PictureBoard.carryPicture(sheet.xsCover, trackView.photo);

        trackView.rating.setText(SheetInfoInstru.separateScore(sheet.xsScore));

        // The playView text is prefixed with a middle dot.
        trackView.author.setText("·" + SheetInfoInstru.holeMan(sheet.playView));

        // 书籍点击
        trackView.base.setOnClickListener(new ChowkTrackClickListener(this, sheet, 1));

    }

    /**
     * UI 界面
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_track, parent, false));
    }

}
