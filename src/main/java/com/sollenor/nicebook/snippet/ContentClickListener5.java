package com.sollenor.nicebook.snippet;

import android.view.View;

import d.b_2;

public final class ContentClickListener5 extends b_2 {
    public final MinClassicFragment fragment;

    public ContentClickListener5(MinClassicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the clicked tab to onContentClick, which switches on its id.
     */
    @Override
    public final void a(View view) {
        fragment.onContentClick(view);
    }
}
