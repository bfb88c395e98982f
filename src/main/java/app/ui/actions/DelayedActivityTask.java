/*
 * Runnable that does one of two deferred activity jobs, chosen by mode. Mode 0 runs a pending
 * audio check on a MainActivity. Any other mode writes a SituationActivity's chapter list through
 * the DAO session's wordConsoleDao.
 */
package app.ui.actions;

import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.RoofActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.normalkit.XmBaseData;

public final class DelayedActivityTask implements Runnable {
    public final int mode;
    public final RoofActivity activity;

    public DelayedActivityTask(final RoofActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final MainActivity mainActivity = (MainActivity)this.activity;
                // The pending flag is cleared before the check, so a later run does nothing; an
                // activity that is finishing keeps the flag and skips the check.
                if (mainActivity.audioCheckPending) {
                    if (!mainActivity.isFinishing()) {
                        mainActivity.audioCheckPending = false;
                        AudioLife.getInstance().tellYouAudioReplace(mainActivity);
                    }
                }
                break;
            }
            default: {
                final SituationActivity situationActivity = (SituationActivity)this.activity;
                // insertOrReplaceInTx writes the whole list in one transaction, replacing rows
                // with matching keys instead of failing on duplicates.
                XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(situationActivity.chapterList);
            }
        }
    }
}
