package com.sollenor.nicebook.activitys;

import app.popup.NotPermissionDialog;
import permission.PermissionRequest;

/**
 * The NotPermissionDialog callback: it carries the refused request, whose owner opens the app's
 * settings page from the dialog's open button.
 */
public final class PermissionCallback implements NotPermissionDialog.Callback {
    /**
     * The refused notification request, kept for the dialog's open button.
     */
    public final PermissionRequest request;

    public PermissionCallback(PermissionRequest request) {
        this.request = request;
    }
}
