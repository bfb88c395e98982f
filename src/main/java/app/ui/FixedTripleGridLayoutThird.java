package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定三列网格布局第三个版本
 */
public final class FixedTripleGridLayoutThird extends GridLayoutManager {
    /**
     * Vertical scrolling is always refused, so this list never scrolls by itself; three columns.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedTripleGridLayoutThird(Context context) {
        super(context, 3);
    }
}
