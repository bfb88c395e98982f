/*
 * Forwards debounced clicks to MinClassicFragment.onContentClick; the ViewBinding constructor sets
 * it on the fourth index word, and unbind removes it.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WordMinClassic4ClickListener extends DebouncingOnClickListener {
    public final MinClassicFragment fragment;

    public WordMinClassic4ClickListener(MinClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onContentClick(view);
    }
}
