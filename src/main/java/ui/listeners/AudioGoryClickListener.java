/*
 * Passes a row tap to the owning adapter's listener. Kind 0 passes an AudioAdapter row's
 * ServerInfo to onItemClick, and kind 1 passes a GoryAdapter row's GoryData to onGoryClick. The
 * listener is read from the adapter at click time, not when this object is built.
 */
package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenor.nicebook.adapters.AudioAdapter;
import com.sollenor.nicebook.adapters.GoryAdapter;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

public final class AudioGoryClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor overload, 0 for AudioAdapter and 1 for GoryAdapter; onClick
     * treats any non-zero value as the GoryAdapter case.
     */
    public final int kind;
    public final Object data;
    public final int position;
    public final RecyclerView.Adapter adapter;

    // 0.adapter = audio, data = server info
    // 1.adapter = gory, data = gory

    public AudioGoryClickListener(AudioAdapter adapter, int position, ServerInfo rack) {
        kind = 0;
        this.adapter = adapter;
        this.position = position;
        this.data = rack;
    }

    public AudioGoryClickListener(GoryAdapter adapter, GoryData gory, int position) {
        kind = 1;
        this.adapter = adapter;
        this.data = gory;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AudioAdapter audioAdapter = (AudioAdapter) adapter;
                ServerInfo rack = (ServerInfo) data;
                // There is no null check, so the adapter's listener must be set before rows can be
                // tapped.
                audioAdapter.listener.onItemClick(position, rack);
                break;
            default:
                GoryAdapter goryAdapter = (GoryAdapter) adapter;
                GoryData gory = (GoryData) data;
                goryAdapter.listener.onGoryClick(gory, position);
                break;
        }
    }
}
