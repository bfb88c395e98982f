/*
 * Moves the sheets the user checked on the board screen once the confirm dialog is accepted. Each
 * checked XmSheet goes through XmSheetMarkInstru.moveIt, and the adapter is refilled from local
 * storage. The list is then loaded again and shown through the LineRunInstru pair, a ReadEvent is
 * posted, and the select-all toggle is reset. Cancel does nothing.
 */
package com.sollenor.nicebook.activitys;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.BoardAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import org.greenrobot.eventbus.EventBus;
import event.ReadEvent;
import app.popup.ConfirmDialog;

public final class BoardMoveConfirm implements ConfirmDialog.Listener {

    public final BoardActivity activity;

    public BoardMoveConfirm(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        final BoardActivity board = this.activity;
        final BoardAdapter adapter = board.adapter;
        // Move every checked sheet, then reload the list from local storage
        for (int i = 0; i < adapter.items.size(); i++) {
            final XmSheet sheet = adapter.items.get(i);
            if (sheet.check) {
                XmSheetMarkInstru.moveIt(sheet);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.items = XmSheetMarkInstru.loadHoleSheetInLocal();
        adapter.notifyDataSetChanged();
        // countChecked runs on the freshly loaded list, so the remove text shows the count left
        // after the move.
        board.updateRemoveText(adapter.countChecked());
        // The elseLine task loads the sheets, and only after that does it queue showSheets through
        // homeLine.
        LineRunInstru.elseLine(() -> {
            java.util.List<XmSheet> sheets = XmSheetMarkInstru.loadHoleSheetInLocal();
            LineRunInstru.homeLine(() -> BoardActivity.showSheets(board, sheets));
        });
        EventBus.getDefault().post(new ReadEvent());
        // Select-all is cleared so the next tap on boardHole selects again, and its label goes
        // back to sele_hole.
        board.allSelected = false;
        board.boardHole.setSelected(false);
        board.boardHole.setText(R.string.sele_hole);
    }

    @Override
    public final void onCancel() {

    }
}
