/*
 * Forwards each debounced click on the view it is attached to into RowFragment.click; the binding
 * attaches it to rowBegin2, which maps to index 1.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RowBegin2ClickListener extends DebouncingOnClickListener {
    public final RowFragment fragment;

    public RowBegin2ClickListener(RowFragment row) {
        this.fragment = row;
    }

    @Override
    public final void doClick(View target) {
        this.fragment.click(target);
    }
}
