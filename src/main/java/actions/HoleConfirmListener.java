package actions;

import com.sollenor.nicebook.activitys.XmActivity;

import app.popup.ConfirmDialog;
import contract.ReadPresenter;

/**
 * The reader's "download the whole book" confirm: on confirm every chapter up to lastIndex is
 * cached through the presenter.
 */
public final class HoleConfirmListener implements ConfirmDialog.Listener {
    public final XmActivity activity;
    public final int lastIndex;

    public HoleConfirmListener(XmActivity activity, int lastIndex) {
        this.activity = activity;
        this.lastIndex = lastIndex;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Caching goes through ReadPresenter.startCache, so activity.presenter must be a ReadPresenter
     * or this cast throws ClassCastException.
     */
    @Override
    public void onConfirm() {
        ((ReadPresenter) activity.presenter).startCache(lastIndex);
    }
}
