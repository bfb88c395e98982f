/*
 * Linear layout manager that reports no vertical scrolling, so the list does not scroll vertically
 * on its own.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 固定的线性布局管理器
 */
public final class FixedLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public FixedLinearLayoutManager(Context context) {
        super(context);
    }
}
