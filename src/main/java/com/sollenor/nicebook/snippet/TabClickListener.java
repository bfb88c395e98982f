package com.sollenor.nicebook.snippet;

import android.view.View;

import app.ui.TitleAdapter;

/**
 * Switches the host's chowkClassicViews pager to the tab position fixed when the listener was
 * built.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final TitleAdapter holder;

    public TabClickListener(TitleAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.fragment.chowkClassicViews.setCurrentItem(this.position);
    }
}
