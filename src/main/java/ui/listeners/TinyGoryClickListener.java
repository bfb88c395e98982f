/*
 * Passes a tap on a TinyAdapter row to the adapter listener's onGoryClick, with the GoryData and
 * position fixed when the listener was made.
 */
package ui.listeners;

import android.view.View;

import com.sollenor.nicebook.adapters.TinyAdapter;
import com.sollenor.nicebook.faritem.GoryData;

public final class TinyGoryClickListener implements View.OnClickListener {
    public final TinyAdapter adapter;
    public final GoryData gory;
    public final int position;

    public TinyGoryClickListener(TinyAdapter adapter, GoryData gory, int position) {
        this.adapter = adapter;
        this.gory = gory;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onGoryClick(gory, position);
    }

}
