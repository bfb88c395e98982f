/*
 * Click handler that keeps a fixed tab position and, on click, makes it the current item of
 * adapter.fragment.chowkClassicViews.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import app.ui.TitleAdapter;

public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final TitleAdapter adapter;

    public TabClickListener(TitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.chowkClassicViews.setCurrentItem(this.position);
    }
}
