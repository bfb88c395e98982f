/*
 * Binds the shelf's book list, sheets, to rows inflated from view_recker, filling each row with
 * title, a source line, status markers, cover and reading progress. The owner assigns sheets
 * directly and must refresh the adapter itself; while sheets is null the list shows no rows. Each
 * bind attaches new long-click and click handlers that receive this adapter, the row position, the
 * holder and the book, and listener is kept for whoever handles those clicks.
 */
package com.sollenor.nicebook.adapters;

import android.view.LayoutInflater;
import android.text.TextUtils;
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

import ui.listeners.RackerLongClick;
import ui.listeners.RackerClick;

/**
 * 描述：书架书籍适配器
 */
public class RackerAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside; null means an empty list, and a null entry returns before any view of
     * its row is set.
     */
    public List<XmSheet> sheets;
    public final RackerListener listener;

    public RackerAdapter(RackerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RackerView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recker, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RackerView shelfView = (RackerView) holder;
        XmSheet sheet = sheets.get(position);
        if (sheet == null) {
            return;
        }
        shelfView.name.setText(TextFormat.localizeChinese(sheet.xsName));
        String info;
        // Local books show a TXT or EPUB badge and a fixed local label as info; online books hide
        // the badge and show a prefix plus the latest chapter, or the intro when chapterLast is
        // null or empty.
        if (sheet.isBookNative) {
            shelfView.nativeText.setVisibility(View.VISIBLE);
            shelfView.nativeText.setBackgroundResource(sheet.isBookTxt ?
                    R.drawable.text_item : R.drawable.item_eput);
            String type = sheet.isBookTxt ? "TXT" : "EPUB";
            shelfView.nativeText.setText(type);
            info = XmAp.getStringById(R.string.xm_locals);
        } else {
            boolean isEmpty = TextUtils.isEmpty(sheet.chapterLast);
            shelfView.nativeText.setVisibility(View.GONE);
            info = isEmpty ? TextFormat.localizeChinese(sheet.xsIntro) :
                    XmAp.getStringById(R.string.the_latest_sheet) + TextFormat.localizeChinese(sheet.chapterLast);
        }
        shelfView.info.setText(info);
        shelfView.redLayout.setVisibility(XmSheetMarkInstru.checkSheetIn(sheet) ?
                View.VISIBLE : View.GONE);
        shelfView.roofText.setVisibility(sheet.bookHasUpdate ? View.VISIBLE : View.GONE);
        PictureBoard.carryPicture(sheet.xsCover, shelfView.picture);
        // Listeners are replaced on every bind so a recycled holder never keeps a previous book's
        // handlers.
        shelfView.root.setOnLongClickListener(new RackerLongClick(position, shelfView, this, sheet));
        shelfView.root.setOnClickListener(new RackerClick(position, shelfView, this, sheet));
        // Progress is the loaded current index plus one over realSize, falling back to chapterNum
        // when realSize is 0: currentSize 4, realSize 0 and chapterNum 120 give 5/120, inserted
        // into the the_cha_xm format.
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
