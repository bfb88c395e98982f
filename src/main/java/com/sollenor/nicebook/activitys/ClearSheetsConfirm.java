/*
 * On confirm, removes every reading-track sheet from storage, shows a toast and posts a
 * TrackChangedEvent so a registered TrackActivity rebuilds its list. Cancel does nothing.
 */
package com.sollenor.nicebook.activitys;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmToast;

import org.greenrobot.eventbus.EventBus;
import event.TrackChangedEvent;
import app.popup.ConfirmDialog;

public final class ClearSheetsConfirm implements ConfirmDialog.Listener {

    @Override
    public final void onConfirm() {
        TrackInstru.removeTrackSheets();
        XmToast.toast(R.string.wo_have_clean);
        EventBus.getDefault().post(new TrackChangedEvent());
    }

    @Override
    public final void onCancel() {

    }
}
