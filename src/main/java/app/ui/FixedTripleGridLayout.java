/*
 * Three-column grid layout manager whose canScrollVertically always returns false, turning off
 * vertical scrolling.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定的三列网格布局
 */
public final class FixedTripleGridLayout extends GridLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedTripleGridLayout(Context context) {
        super(context, 3);
    }
}
