/*
 * Handles a click in the chapter list: it first dismisses the window's read-state holder, then
 * moves the book display to the clicked section at offset 0.
 */
package com.sollenor.nicebook.thirdview;

import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;

public final class ShutterChapterListener implements ShutterChaAdapter.OnChapterClickListener {
    public final AudioBaseWin win;
    public ShutterChapterListener(AudioBaseWin win) {
        this.win = win;
    }

    @Override
    public final void onChapterClick(int sectionPosition) {
        win.readStateHolder.dismiss();
        BaseDisplay baseDisplay = win.bookDisplay;
        // With no display yet, the click only dismisses the panel.
        if (baseDisplay != null) {
            baseDisplay.goTo(sectionPosition, 0);
        }
    }
}
