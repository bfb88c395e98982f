package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定的三列网格布局备选
 */
public final class FixedTripleGridLayoutAlt extends GridLayoutManager {
    /**
     * Vertical scrolling is always refused, so the list never scrolls itself; three columns.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedTripleGridLayoutAlt(Context context) {
        super(context, 3);
    }
}
