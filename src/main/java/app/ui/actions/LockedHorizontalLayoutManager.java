/*
 * Linear layout manager that always reports horizontal scrolling as impossible, so its
 * RecyclerView ignores horizontal scroll gestures.
 */
package app.ui.actions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LockedHorizontalLayoutManager extends LinearLayoutManager {
    public LockedHorizontalLayoutManager(Context context) { super(context); }
    @Override public final boolean canScrollHorizontally() { return false; }
}
