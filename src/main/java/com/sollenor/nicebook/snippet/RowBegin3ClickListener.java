/*
 * Forwards each debounced click on the view it is attached to into RowFragment.click; the binding
 * attaches it to rowBegin3, which maps to index 2.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RowBegin3ClickListener extends DebouncingOnClickListener {
    public final RowFragment fragment;

    public RowBegin3ClickListener(RowFragment rowFragment) {
        this.fragment = rowFragment;
    }

    @Override
    public final void doClick(View target) {
        this.fragment.click(target);
    }
}
