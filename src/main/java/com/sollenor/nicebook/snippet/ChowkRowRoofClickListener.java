/*
 * Forwards taps on the row-roof view to MinChowkFragment.click after Butter Knife's debouncing
 * base has filtered rapid repeat taps.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChowkRowRoofClickListener extends DebouncingOnClickListener {
    public final MinChowkFragment target;

    public ChowkRowRoofClickListener(MinChowkFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.click(view);
    }
}
