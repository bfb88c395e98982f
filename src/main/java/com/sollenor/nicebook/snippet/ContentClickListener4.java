package com.sollenor.nicebook.snippet;

import android.view.View;

import d.b_2;

public final class ContentClickListener4 extends b_2 {
    public final MinClassicFragment fragment;

    public ContentClickListener4(MinClassicFragment fragment) {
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
