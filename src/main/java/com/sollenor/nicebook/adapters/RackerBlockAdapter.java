/*
 * Binds the same kind of sheets list as the shelf row adapter but into the view_rackeblock layout,
 * which shows less text: title, a local-file badge, markers, cover and reading progress, with no
 * source or info line. As there, sheets is assigned from outside and a null list yields zero
 * items; every bind attaches new RackerBlockLongClick and RackerBlockClick handlers carrying this
 * adapter, position, holder and book.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapteritems.RackerView;
import com.sollenor.nicebook.bookengine.ReadPace;
import com.sollenor.nicebook.bookparts.ReadPaceSize;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import app.text.TextFormat;

import java.util.List;

import callbacks.RackerListener;

import ui.listeners.RackerBlockLongClick;
import ui.listeners.RackerBlockClick;

/**
 * 描述：书架分块显示书籍的适配器
 */
public class RackerBlockAdapter extends RecyclerView.Adapter {

    public List<XmSheet> sheets;
    public final RackerListener listener;

    public RackerBlockAdapter(RackerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RackerView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rackeblock, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RackerView shelfView = (RackerView) holder;
        XmSheet sheet = sheets.get(position);
        if (sheet == null) {
            return;
        }
        shelfView.name.setText(TextFormat.localizeChinese(sheet.xsName));
        // Only the badge background changes between TXT and EPUB here; the badge text is not set.
        if (sheet.isBookNative) {
            shelfView.nativeText.setVisibility(View.VISIBLE);
            shelfView.nativeText.setBackgroundResource(sheet.isBookTxt ?
                    R.drawable.text_item : R.drawable.item_eput);
        } else {
            shelfView.nativeText.setVisibility(View.GONE);
        }
        // The red marker follows XmSheetMarkInstru.checkSheetIn and the roof marker follows
        // bookHasUpdate; both are set either way so a recycled row does not keep an old state.
        shelfView.redLayout.setVisibility(XmSheetMarkInstru.checkSheetIn(sheet)
                ? View.VISIBLE : View.GONE);
        shelfView.roofText.setVisibility(sheet.bookHasUpdate ? View.VISIBLE : View.GONE);
        PictureBoard.carryPicture(sheet.xsCover, shelfView.picture);
        shelfView.root.setOnLongClickListener(new RackerBlockLongClick(
                position, shelfView, this, sheet)
        );
        shelfView.root.setOnClickListener(new RackerBlockClick(
                position, shelfView, this, sheet)
        );
        // Unread books show the never_sheetit text; read ones show current index plus one over
        // realSize, or over chapterNum when realSize is 0, so currentSize 0 and realSize 35 give
        // 1/35.
        if (sheet.readed) {
            ReadPaceSize size = ReadPace.loadReadPace(sheet._id);
            String total = String.valueOf(sheet.realSize == 0 ? sheet.chapterNum : sheet.realSize);
            String now = (size.currentSize + 1) + "/" + total;
            shelfView.now.setText(String.format(XmAp.getStringById(R.string.the_cha_xm), now));
        } else {
            shelfView.now.setText(R.string.never_sheetit);
        }
    }

    @Override
    public final int getItemCount() {
        return sheets == null ? 0 : sheets.size();
    }
}
