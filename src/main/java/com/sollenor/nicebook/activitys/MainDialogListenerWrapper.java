package com.sollenor.nicebook.activitys;

import app.popup.NotPermissionDialog;

/**
 * Holds the MainActivity$b listener it is built with, as a NotPermissionDialog.Callback.
 */
public final class MainDialogListenerWrapper implements NotPermissionDialog.Callback {

    public final MainActivity$b listener;

    public MainDialogListenerWrapper(MainActivity$b listener) {
        this.listener = listener;
    }
}
