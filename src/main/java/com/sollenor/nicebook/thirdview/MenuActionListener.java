/*
 * A save-confirm dialog listener: confirming runs the sheet holder's cache task and then closes
 * the dialog, while cancelling only closes it.
 */
package com.sollenor.nicebook.thirdview;

import app.popup.AudioBaseDialog;
import app.popup.SaveConfirmDialog;

public final class MenuActionListener implements SaveConfirmDialog.Listener {
    public final AudioBaseWin win;

    public MenuActionListener(AudioBaseWin win) {
        this.win = win;
    }

    @Override
    public final void onConfirm() {
        // The empty lambda means nothing extra runs after the task; the cast on the next line
        // requires win.listener to be an AudioBaseDialog.
        win.sheetHolder.runCacheTask(() -> { });
        ((AudioBaseDialog) win.listener).closeDialog();
    }

    @Override
    public final void onCancel() {
        ((AudioBaseDialog) win.listener).closeDialog();
    }
}
