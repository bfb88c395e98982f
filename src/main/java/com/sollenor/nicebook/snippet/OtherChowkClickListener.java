package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on otherChowk to MinChowkFragment.click, which opens RestActivity with the new books.
 */
public final class OtherChowkClickListener extends DebouncingOnClickListener {
    public final MinChowkFragment target;

    public OtherChowkClickListener(MinChowkFragment target) {
        this.target = target;
    }

    /**
     * DebouncingOnClickListener ignores a repeat click arriving before its reset, so a double tap
     * calls click once.
     */
    @Override
    public final void doClick(View view) {
        target.click(view);
    }
}
