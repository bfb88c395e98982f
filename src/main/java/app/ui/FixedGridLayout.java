/*
 * Two-column grid layout manager that disables vertical scrolling.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定网格布局
 */
public final class FixedGridLayout extends GridLayoutManager {
    /**
     * Returning false keeps the RecyclerView from scrolling vertically by itself.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedGridLayout(Context context) {
        super(context, 2);
    }
}
