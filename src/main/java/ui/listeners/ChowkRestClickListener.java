/*
 * Passes a row tap, with its ChowtData and position, to onRowClick on the listener of either a
 * ChowkRowAdapter (kind 0) or a RestAdapter (any other kind). Both branches do the same thing
 * through different adapter types. The listener is read from the adapter at click time.
 */
package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenor.nicebook.adapters.ChowkRowAdapter;
import com.sollenor.nicebook.adapters.RestAdapter;
import com.sollenor.nicebook.faritem.ChowtData;

public final class ChowkRestClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be the adapter type that matches kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    public final ChowtData data;
    public final int position;

    // 0.adapter = ChowkRowAdapter
    // 1.adapter = RestAdapter rest

    public ChowkRestClickListener(RecyclerView.Adapter adapter, ChowtData data, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ChowkRowAdapter chowkRowAdapter = (ChowkRowAdapter) adapter;
                    chowkRowAdapter.listener.onRowClick(data, position);
                }
                break;
            default:
                {
                    RestAdapter restAdapter = (RestAdapter) adapter;
                    restAdapter.listener.onRowClick(data, position);
                }
                break;
        }
    }
}
