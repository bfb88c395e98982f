/*
 * Shows the user's stored sheets as a checkable list, lets them select or clear all, and asks for
 * confirmation before moving the checked ones to trash. initViews attaches a BoardAdapter, runs
 * XmSheetMarkInstru's local load inside LineRunInstru.elseLine, and passes the result to
 * showSheets through LineRunInstru.homeLine. Clicks reach click through the listeners set in
 * BoardActivity_ViewBinding. Select-all writes the check flag on every item and refreshes the
 * remove button's count. Remove opens a ConfirmDialog whose listener is BoardMoveConfirm when at
 * least one sheet is checked.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.BoardAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.xmcustom.XmLoad;

import java.util.List;

import app.popup.ConfirmDialog;
import base.PresenterBase;
import callbacks.BoardListener;

public class BoardActivity extends RoofActivity<PresenterBase> implements BoardListener {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.boardItems)
    RecyclerView boardItems;
    @BindView(R.id.boardHole)
    TextView boardHole;
    @BindView(R.id.boardRemove)
    TextView boardRemove;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    public boolean allSelected;
    public BoardAdapter adapter;

    /**
     * Static and given the activity explicitly. A non-empty list replaces the adapter's items
     * outright; an empty one only switches XmLoad to its empty state and leaves the old items in
     * place. A null list throws.
     */
    public static void showSheets(BoardActivity activity, List<XmSheet> sheets) {
        if (sheets.isEmpty()) {
            activity.xmLoad.showEmpty();
        } else {
            activity.xmLoad.showCurrent();
            BoardAdapter adapter = activity.adapter;
            adapter.items = sheets;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_board;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new BoardActivity_ViewBinding(this, source);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initViews() {
        adapter = new BoardAdapter(this);
        boardItems.setLayoutManager(new LinearLayoutManager(this));
        boardItems.setAdapter(adapter);
        // showSheets touches views, so the loaded list is handed over through homeLine rather than
        // used inside elseLine.
        LineRunInstru.elseLine(() -> {
            List<XmSheet> checkedSheets = XmSheetMarkInstru.loadHoleSheetInLocal();
            LineRunInstru.homeLine(() -> showSheets(this, checkedSheets));
        });
        // The remove button shows a count of 0 until the user checks something.
        updateRemoveText(0);
        xmLoad.setEmptyText(getString(R.string.no_sheet_of));
    }

    @Override
    public final PresenterBase createPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    public final void updateRemoveText(int checkedSize) {
        // del_sheet is a format string filled with the count, so three checked sheets put 3 into
        // the button text.
        boardRemove.setText(String.format(getString(R.string.del_sheet), checkedSize));
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.trackPressDone:
                finish();
                break;
            case R.id.boardHole:
                // The toggle follows this flag, not the items' actual state. If every sheet was
                // checked by hand, the first tap still sets them all to checked, and only the
                // second tap clears them.
                allSelected = !allSelected;
                boardHole.setSelected(allSelected);
                if (adapter.items != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        XmSheet sheet = adapter.items.get(i);
                        // Null entries are skipped rather than throwing.
                        if (sheet != null) {
                            sheet.check = allSelected;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // The count is taken from the adapter after the loop; when items is null this
                // still runs.
                updateRemoveText(adapter.countChecked());
                break;
            case R.id.boardRemove:
                if (adapter != null) {
                    // With no sheet checked, a toast is shown instead of the dialog.
                    if (adapter.countChecked() > 0) {
                        //对话框
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.showTitle(R.string.move_to_trash);
                        dialog.info.setText(R.string.move_to_trash_cont);
                        dialog.setListener(new BoardMoveConfirm(this));
                        dialog.show();
                    } else {
                        XmToast.toast(R.string.please_sheet_one);
                    }
                }
                break;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 and 0 closes the screen with no exit animation.
        overridePendingTransition(0, 0);
    }
}
