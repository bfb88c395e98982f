/*
 * Handles taps according to kind: kind 0 opens GoryActivity for a classic category row, and any
 * other kind accepts the ScoreDialog. The classic branch reads the gender of the hosting
 * MinClassicFragment to choose a sequence flag. The score branch records that the prompt was
 * handled before telling the listener, then dismisses the dialog.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.popup.ScoreDialog;

import com.sollenor.nicebook.activitys.GoryActivity;
import com.sollenor.nicebook.adapters.ClassicGoryAdapter;
import com.sollenor.nicebook.faritem.MinClassicData;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.MinClassicFragment;

public final class ClassicGoryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;


    public ClassicGoryClickListener(Object target, Object payload, int kind) {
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
                    ClassicGoryAdapter classicAdapter = (ClassicGoryAdapter) goal;
                    MinClassicData minClassicData = (MinClassicData) object;
                    MinClassicFragment listener = (MinClassicFragment) classicAdapter.listener;
                    Context context = listener.getContext();
                    String key = minClassicData.xmClassicXm;
                    String info = minClassicData.xmClassicInfos;
                    // Gender 0 gives true and any other value gives false; for example, gender 1
                    // puts false under GORY_SX.
                    boolean sequence = listener.gender != 0 ? false : tab;
                    Intent intent = new Intent(context, GoryActivity.class);
                    // The row's key, its info text and the flag go under GORY_KEY, GORY_T and
                    // GORY_SX for GoryActivity to read.
                    intent.putExtra("GORY_KEY", key);
                    intent.putExtra("GORY_T", info);
                    intent.putExtra("GORY_SX", sequence);
                    context.startActivity(intent);
                }
                break;
            default:
                {
                    ScoreDialog scoreDialog = (ScoreDialog) goal;
                    ScoreDialog.Listener listener = (ScoreDialog.Listener) object;
                    // The score flag is set before onScoreAccept and dismiss run.
                    XmRoot.setScorePrevi(true);
                    // There is no null check, so the payload listener must be set for this kind.
                    listener.onScoreAccept();
                    scoreDialog.dismiss();
                }
                break;
        }
    }
}
