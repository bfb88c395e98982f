/*
 * Handles taps according to kind. Kind 0 makes the tapped row the only selected item in an
 * EnactAdapter and reports the position to the EnactChooseDialog's select listener. Any other kind
 * switches a ChowkTabAdapter to the tapped page.
 */
package ui.listeners;

import android.view.View;

import app.popup.EnactChooseDialog;

import com.sollenor.nicebook.adapters.EnactAdapter;
import com.sollenor.nicebook.snippet.ChowkTabAdapter;

public final class EnactClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Row or tab index; kind 0 compares it against every item index.
     */
    public final int position;
    public final int kind;

    public EnactClickListener(Object target, int position,
                              int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    EnactAdapter adapter = (EnactAdapter) target;
                    if (adapter.items != null) {
                        int localindex = 0;
                        while (localindex < adapter.items.size()) {
                            // For example, position 1 in three items gives false, true, false.
                            adapter.items.get(localindex).selected = position == localindex;
                            localindex++;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The selection is updated even when no select listener is set.
                    EnactChooseDialog.SelectListener listener = ((EnactChooseDialog) adapter.listener).listener;
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                }
                break;
            default:
                ChowkTabAdapter.selectPage((ChowkTabAdapter) target, position);
                break;
        }
    }
}
