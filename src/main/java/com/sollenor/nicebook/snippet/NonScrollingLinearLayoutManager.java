/*
 * A LinearLayoutManager that reports no vertical scrolling; RackerFragment uses it when sheets are
 * shown in list mode.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public NonScrollingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
