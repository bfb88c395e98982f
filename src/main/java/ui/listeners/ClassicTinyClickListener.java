/*
 * Handles taps according to kind: kind 0 opens TinyActivity for a classic row, and any other kind
 * declines the ScoreDialog. The classic branch sends only the row key and a flag derived from the
 * hosting MinClassicFragment's gender. The decline branch sets the score flag, tells the listener
 * and then dismisses the dialog.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.popup.ScoreDialog;

import com.sollenor.nicebook.activitys.TinyActivity;
import com.sollenor.nicebook.adapters.ClassicTinyAdapter;
import com.sollenor.nicebook.faritem.MinClassicData;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.MinClassicFragment;

public final class ClassicTinyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClassicTinyClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object object = payload;
        Object goal = target;
        // Fixed at true and used only as the value of sequence when gender is 0.
        boolean tab = true;
        switch (kind) {
            case 0:
                {
                    ClassicTinyAdapter classicAdapter = (ClassicTinyAdapter) goal;
                    MinClassicData minClassicData = (MinClassicData) object;
                    MinClassicFragment listener = (MinClassicFragment) classicAdapter.listener;
                    Context context =listener.getContext();
                    String key = minClassicData.xmClassicXm;
                    // Gender 0 gives true and any other value gives false; the result is stored
                    // under STICK_QUALITY.
                    boolean sequence = listener.gender != 0 ? false : tab;
                    Intent intent = new Intent(context, TinyActivity.class);
                    // Only the key is sent here, under STICK_TG; the info text of the row is not
                    // passed.
                    intent.putExtra("STICK_TG", key);
                    intent.putExtra("STICK_QUALITY", sequence);
                    context.startActivity(intent);
                }
                break;
            default:
                {
                    ScoreDialog scoreDialog = (ScoreDialog) goal;
                    ScoreDialog.Listener listener = (ScoreDialog.Listener)object;
                    // The flag is set to true on decline too, before the listener is told.
                    XmRoot.setScorePrevi(true);
                    // There is no null check, so the payload listener must be set for this kind.
                    listener.onScoreDecline();
                    scoreDialog.dismiss();
                }
                break;
        }
    }
}
