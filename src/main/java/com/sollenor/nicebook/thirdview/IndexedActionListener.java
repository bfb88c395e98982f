/*
 * A confirm-dialog listener bound to a window and an index: confirming starts caching for that
 * index through the window's sheet holder, and cancelling does nothing.
 */
package com.sollenor.nicebook.thirdview;

import app.popup.ConfirmDialog;

public final class IndexedActionListener implements ConfirmDialog.Listener {
    /**
     * Passed unchanged to startCache when the user confirms.
     */
    public final int index;
    public final AudioBaseWin win;

    public IndexedActionListener(AudioBaseWin win, int index) {
        this.win = win;
        this.index = index;
    }

    @Override
    public final void onConfirm() {
        this.win.sheetHolder.startCache(this.index);
    }

    @Override
    public final void onCancel() {
        // 空实现
    }
}
