/*
 * Passes a tap on a SeekRowAdapter row to the adapter listener's onRowClick, with the ChowtData
 * and position fixed when the listener was made.
 */
package ui.listeners;

import android.view.View;

import com.sollenor.nicebook.adapters.SeekRowAdapter;
import com.sollenor.nicebook.faritem.ChowtData;

public final class SeekRowClickListener implements View.OnClickListener {
    public final SeekRowAdapter adapter;
    public final ChowtData data;
    public final int position;

    public SeekRowClickListener(SeekRowAdapter adapter, ChowtData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onRowClick(data, position);
    }
}
