/*
 * Marks the tapped chapter row as the adapter's current one, refreshes that row with payload 0,
 * then reports the position to the listener's onChapterClick.
 */
package ui.listeners;

import android.view.View;

import com.sollenor.nicebook.adapters.ShutterChaAdapter;

public final class ShutterChapterClickListener implements View.OnClickListener {
    public final ShutterChaAdapter adapter;
    public final int position;

    public ShutterChapterClickListener(ShutterChaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.currentIndex = position;

        adapter.notifyItemChanged(position, 0);
        adapter.listener.onChapterClick(position);
    }

}
