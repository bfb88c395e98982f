/*
 * A bottom sheet of chapters. BaseDialog's constructor builds the list and its
 * LinearLayoutManager. setChapters must then be called to attach an adapter. The adapter receives
 * the chapters, the book and the current index, and the list is scrolled so that this row comes
 * first.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;

import java.util.List;

import base.BaseDialog;

/**
 * Bottom sheet with a book's chapter list; the current chapter is highlighted and scrolled to.
 */
public final class ShutterChapterDialog extends BaseDialog {
    public RecyclerView chapterList;
    /**
     * Kept so that setChapters can scroll the list; like chapterList it is set during the super
     * constructor and must have no field initializer.
     */
    public LinearLayoutManager layoutManager;

    public ShutterChapterDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    /**
     * Builds a new adapter on every call and so drops the previous one; the listener is handed to
     * ShutterChaAdapter.
     */
    public final void setChapters(List<WordConsole> chapters, ShutterChaAdapter.OnChapterClickListener listener, XmSheet sheet) {
        ShutterChaAdapter adapter = new ShutterChaAdapter(listener, getContext());
        adapter.chapters = chapters;
        adapter.book = sheet;
        // With no sheet the first row is current; for example, a getCurrChar() of 57 highlights
        // row 57.
        adapter.currentIndex = sheet == null ? 0 : sheet.getCurrChar();
        chapterList.setAdapter(adapter);
        // Offset 0 puts the current chapter at the top of the list, so row 57 opens as the first
        // visible row.
        layoutManager.scrollToPositionWithOffset(adapter.currentIndex, 0);
    }

    @Override
    public final void initView(View root) {
        chapterList = root.findViewById(R.id.shutterChapters);
        layoutManager = new LinearLayoutManager(getContext());
        chapterList.setLayoutManager(layoutManager);
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            window.setGravity(Gravity.BOTTOM);
            // Full width, and two thirds of the display height: a display 1920 pixels high gives a
            // height of 1280.
            window.setLayout(-1, getContext().getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_chapters;
    }
}
