/*
 * Carries out one deferred step on a RoofActivity, picked by the mode given when it is built. Mode
 * 0 treats the activity as a SituationActivity and every other mode treats it as an XmActivity, so
 * the activity must be of the type its mode expects or run throws on the cast.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import org.greenrobot.eventbus.EventBus;
import event.ReadEvent;

/**
 * 延迟执行任务
 */
public final class DelayedRoofRunnable implements Runnable {

    public final int mode;
    public final RoofActivity activity;

    public DelayedRoofRunnable(RoofActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                SituationActivity situation = (SituationActivity) activity;
                // The sheet is added to home first, then a ReadEvent goes out on the default
                // EventBus, so subscribers see the sheet already placed.
                XmSheetMarkInstru.makeSheetInHome(situation.sheet);
                EventBus.getDefault().post(new ReadEvent());
                break;
            default:
                // Every mode except 0 reveals the native ad cover.
                XmActivity reader = (XmActivity) activity;
                reader.adsNativeCover.setVisibility(View.VISIBLE);
                break;
        }
    }
}
