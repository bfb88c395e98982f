/*
 * Click listener for one navigator tab that switches the activity's menuPager to the tab's index,
 * reaching the activity through the adapter that created it.
 */
package app.ui.actions;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final NavigatorAdapter adapter;
    public final int index;

    public TabClickListener(NavigatorAdapter adapter, int index) { this.adapter = adapter; this.index = index; }

    @Override public final void onClick(View view) {
        this.adapter.activity.menuPager.setCurrentItem(this.index);
    }
}
