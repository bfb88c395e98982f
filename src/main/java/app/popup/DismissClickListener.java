/*
 * A click handler that dismisses the NotPermissionDialog it holds. The DialogTag argument is
 * accepted but not kept.
 */
package app.popup;

import android.view.View;

import com.sollenor.nicebook.activitys.DialogTag;

public final class DismissClickListener implements View.OnClickListener {
    public final NotPermissionDialog dialog;

    public DismissClickListener(NotPermissionDialog notPermissionDialog, DialogTag tag) {
        this.dialog = notPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
