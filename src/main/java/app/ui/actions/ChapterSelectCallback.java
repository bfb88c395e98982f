/*
 * Confirm-dialog listener that asks the activity's presenter to start caching from the stored
 * chapter index on confirm; cancel does nothing.
 */
package app.ui.actions;

import contract.ReadPresenter;

import com.sollenor.nicebook.activitys.XmActivity;

import app.popup.ConfirmDialog;

public final class ChapterSelectCallback implements ConfirmDialog.Listener {
    public final XmActivity activity;
    public final int index;

    public ChapterSelectCallback(XmActivity activity, int index) { this.activity = activity; this.index = index; }

    /**
     * The presenter is cast to ReadPresenter, so the activity's presenter must implement it.
     */
    @Override public final void onConfirm() {
        ((ReadPresenter) this.activity.presenter).startCache(this.index);
    }

    @Override public final void onCancel() {}
}
