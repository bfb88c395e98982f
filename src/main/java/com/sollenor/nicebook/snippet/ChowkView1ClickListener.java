/*
 * Sends taps on the first chowk view to MinChowkFragment.click, which opens RowActivity for this
 * id; the debouncing base drops rapid repeats.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChowkView1ClickListener extends DebouncingOnClickListener {
    public final MinChowkFragment target;

    public ChowkView1ClickListener(MinChowkFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.click(view);
    }
}
