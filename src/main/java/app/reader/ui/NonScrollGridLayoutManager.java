/*
 * A two-column GridLayoutManager whose canScrollVertically returns false, so the RecyclerView lays
 * items out but does not scroll them vertically.
 */
package app.reader.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 非滚动网格布局管理器
 *
 */
public final class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
