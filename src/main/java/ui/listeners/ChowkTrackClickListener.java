/*
 * Handles taps according to kind, casting target and payload for each branch. Kind 0 opens
 * SituationActivity for a ChowtData row from MinChowkFragment. Kind 1 opens it for an XmSheet row
 * from TrackActivity. Any other kind confirms a ConfirmDialog and then dismisses it.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import app.popup.ConfirmDialog;

import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.TrackActivity;
import com.sollenor.nicebook.adapters.ChowkAdapter;
import com.sollenor.nicebook.adapters.TrackAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.snippet.MinChowkFragment;

public final class ChowkTrackClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The object acted on for each kind: a ChowkAdapter, TrackAdapter or ConfirmDialog.
     */
    public final Object target;
    /**
     * Data for each kind: a ChowtData, XmSheet or ConfirmDialog.Listener.
     */
    public final Object payload;

    public ChowkTrackClickListener(Object target, Object payload, int kind) {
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
                    ChowkAdapter adapter = (ChowkAdapter) goal;
                    ChowtData data = (ChowtData) object;
                    MinChowkFragment fragment = (MinChowkFragment) adapter.listener;
                    // Passes the row's id and true to SituationActivity.startSituation, using the
                    // fragment's context.
                    SituationActivity.startSituation(fragment.getContext(), data._id, true);
                }
                break;
            case 1:
                {
                    TrackAdapter adapter = (TrackAdapter) goal;
                    XmSheet sheet = (XmSheet) object;
                    TrackActivity listener = (TrackActivity) adapter.listener;
                    String id = sheet._id;
                    // The activity itself serves as the context, and the id goes under the
                    // AUTHOR_SITUATION extra instead of through startSituation as in kind 0.
                    Intent intent = new Intent(listener, SituationActivity.class);
                    intent.putExtra("AUTHOR_SITUATION", id);
                    listener.startActivity(intent);
                }
                break;
            default:
                {
                    ConfirmDialog dialog = (ConfirmDialog) goal;
                    ConfirmDialog.Listener listener = (ConfirmDialog.Listener) object;
                    // onConfirm runs only when a listener is set, but the dialog is dismissed in
                    // either case.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                }
                break;
        }
    }
}
