/*
 * Turns the speed seek bar's final position into an auto-scroll value, saves it in SheetReadArgu
 * and applies the same value as the duration of the activity's scroll animator.
 */
package com.sollenor.nicebook.xmcustom;

import android.widget.SeekBar;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookengine.SheetReadArgu;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final XmSetSpeed speedView;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * listen for the seek onStopTrackingTouch
     *
     * @param seekBar instance of seek bar
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Higher progress gives a smaller value: progress 25 gives (1 - 0.25) * 60000 = 45000, and
        // progress 0 gives 60000.
        int speed = (int) ((1f - (seekBar.getProgress() / 100f)) * 60000);
        // The floor is 10000. Progress 84 computes 9600 and is raised, so every progress from 84
        // to 100 yields 10000.
        if (speed < 10000) {
            speed = 10000;
        }
        SheetReadArgu.getInstance().setAutoScrollSpeed(speed);
        ((XmActivity) speedView.listener).scrollAnimator.setDuration(speed);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public SpeedSeekBarListener(XmSetSpeed xmSetSpeed) {
        this.speedView = xmSetSpeed;
    }
}
