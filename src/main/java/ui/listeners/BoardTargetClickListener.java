/*
 * Handles taps for two lists, chosen by the kind the caller supplies. Kind 0 toggles a sheet's
 * check in the BoardAdapter and has the BoardActivity update its remove label from the checked
 * count. Any other kind applies a reading color picked in TargetColorAdapter through XmSetTarget
 * and then signals a theme change. The adapter and item are cast to the concrete types of the
 * branch, so kind must match what was passed in.
 */
package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenor.nicebook.activitys.BoardActivity;
import com.sollenor.nicebook.adapters.BoardAdapter;
import com.sollenor.nicebook.adapters.TargetColorAdapter;
import com.sollenor.nicebook.bookparts.TargetColor;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import java.util.List;

public final class BoardTargetClickListener implements View.OnClickListener {
    public final int position;
    public final Object item;
    public final RecyclerView.Adapter adapter;
    /**
     * 0 for a BoardAdapter with XmSheet items; any other value for a TargetColorAdapter with
     * TargetColor items.
     */
    public final int kind;

    //0.adapter = BoardAdapter
    //1.adapter = TargetColorAdapter

    public BoardTargetClickListener(RecyclerView.Adapter adapter, int position, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BoardAdapter boardAdapter = (BoardAdapter) adapter;
                XmSheet sheet = (XmSheet) item;
                // toggle the checked state of the clicked sheet
                boolean checked = !sheet.check;
                List<XmSheet> sheets = boardAdapter.items;
                if (sheets != null) {
                    // The flipped value comes from the item captured when the listener was made,
                    // but it is written to whatever entry is at position in the list now.
                    XmSheet current = sheets.get(position);
                    if (current != null) {
                        current.check = checked;
                    }
                    // Refreshes the row even when the entry at position is null.
                    boardAdapter.notifyItemChanged(position);
                }
                BoardActivity activity = (BoardActivity) boardAdapter.listener;
                // Counts the checked items of activity.adapter rather than this adapter, so the
                // label reflects that adapter's list.
                activity.updateRemoveText(activity.adapter.countChecked());
                break;
            default:
                TargetColorAdapter targetAdapter = (TargetColorAdapter) adapter;
                TargetColor color = (TargetColor) item;
                TargetColorAdapter.OnColorSelectListener listener = targetAdapter.listener;
                if (listener != null) {
                    // The selection is applied only when a listener is set; with none, the tap
                    // changes nothing.
                    targetAdapter.selectColor(position);
                    XmSetTarget target = (XmSetTarget) listener;
                    if (target.listener != null) {
                        int colorPosition = color.position;
                        // Stores the color's own position field as the read color, not the row
                        // position.
                        target.readArgu.setReadColor(colorPosition);
                        target.listener.onThemeChanged();
                    }
                }
                break;

        }

    }
}
