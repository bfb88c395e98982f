/*
 * Forwards each debounced click on the view it is attached to into RackFragment.click;
 * RackFragment_ViewBinding attaches it to the trackView view.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrackViewClickListener extends DebouncingOnClickListener {
    public final RackFragment fragment;

    public TrackViewClickListener(RackFragment rackFragment) {
        this.fragment = rackFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.click(view);
    }
}
