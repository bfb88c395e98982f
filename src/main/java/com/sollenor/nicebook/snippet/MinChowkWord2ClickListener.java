/*
 * Routes taps on word tab 2 (index 1) to MinChowkFragment.click, which highlights it and refills
 * the row grid; debouncing filters quick repeats.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MinChowkWord2ClickListener extends DebouncingOnClickListener {
    public final MinChowkFragment target;

    public MinChowkWord2ClickListener(MinChowkFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.click(view);
    }
}
