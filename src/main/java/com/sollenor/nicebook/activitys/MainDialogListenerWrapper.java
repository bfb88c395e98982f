package com.sollenor.nicebook.activitys;

import app.popup.NotPermissionDialog;

/**
 * Holds the MainActivity listener it is built with, as a NotPermissionDialog.Callback.
 */
public final class MainDialogListenerWrapper implements NotPermissionDialog.Callback {

    public final MainActivity listener;

    public MainDialogListenerWrapper(MainActivity listener) {
        this.listener = listener;
    }
}
