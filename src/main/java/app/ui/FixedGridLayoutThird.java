package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定的网格布局，第三个版本
 */
public final class FixedGridLayoutThird extends GridLayoutManager {
    /**
     * Vertical scrolling is always refused, so the list never scrolls itself; two columns.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedGridLayoutThird(Context context) {
        super(context, 2);
    }
}
