/*
 * Forwards each debounced click on the view it is attached to into RowFragment.click; the binding
 * attaches it to rowBegin1, which maps to index 0.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RowBegin1ClickListener extends DebouncingOnClickListener {
    public final RowFragment fragment;

    public RowBegin1ClickListener(RowFragment row) {
        this.fragment = row;
    }

    @Override
    public final void doClick(View target) {
        this.fragment.click(target);
    }
}
