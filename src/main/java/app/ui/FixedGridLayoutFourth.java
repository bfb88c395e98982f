package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 固定网格布局
 */
public final class FixedGridLayoutFourth extends GridLayoutManager {
    /**
     * Vertical scrolling is always refused, so the list never scrolls itself; two columns.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedGridLayoutFourth(Context context) {
        super(context, 2);
    }
}
