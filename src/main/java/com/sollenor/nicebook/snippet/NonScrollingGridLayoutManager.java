/*
 * A GridLayoutManager fixed at three columns that reports no vertical scrolling; RackerFragment
 * uses it for the block-mode sheet layout.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager(Context context) {
        super(context, 3);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
