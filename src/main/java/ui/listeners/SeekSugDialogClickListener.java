/*
 * Handles taps according to kind. Kind 0 runs a search in SeekActivity for the tapped suggestion
 * text. Any other kind sends the user from a NotPermissionDialog to this app's details page in
 * system settings, then closes the dialog.
 */
package ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.popup.NotPermissionDialog;

import com.sollenor.nicebook.activitys.PermissionCallback;
import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.adapters.SeekSugAdapter;

import permission.PermissionRequest;

public final class SeekSugDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;


    public SeekSugDialogClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object object = payload;
        Object goal = target;

        switch (kind) {
            case 0:
                {
                    SeekSugAdapter adapter = (SeekSugAdapter) goal;
                    // The payload is the suggestion text itself.
                    String type = (String) payload;
                    ((SeekActivity) adapter.listener).searchRecord(type);
                }
                break;
            default:
                {
                    NotPermissionDialog dialog = (NotPermissionDialog) goal;
                    NotPermissionDialog.Callback callback = (NotPermissionDialog.Callback) object;
                    if (callback != null) {
                        PermissionCallback permissionCallback = (PermissionCallback) callback;
                        Intent intent = new Intent();
                        // The action string for the system's app details settings screen.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                        PermissionRequest callbackData = permissionCallback.request;
                        // A package: URI built from the owner's package name tells the settings
                        // screen which app to show.
                        intent.setData(Uri.parse("package:" + callbackData.owner.getPackageName()));
                        // The owning component of the permission request starts the settings
                        // screen.
                        callbackData.owner.startActivity(intent);
                    }
                    // The dialog is dismissed whether or not a callback was supplied.
                    dialog.dismiss();
                }
                break;
        }
    }
}
