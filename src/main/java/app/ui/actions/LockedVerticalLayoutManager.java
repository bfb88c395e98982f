/*
 * Linear layout manager whose canScrollVertically always returns false, so its RecyclerView cannot
 * be scrolled vertically by touch.
 */
package app.ui.actions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LockedVerticalLayoutManager extends LinearLayoutManager {
    public LockedVerticalLayoutManager(Context context) { super(context); }
    @Override public final boolean canScrollVertically() { return false; }
}
