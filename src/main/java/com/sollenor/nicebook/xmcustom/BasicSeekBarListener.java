/*
 * Jumps to a chapter when the user lets go of a seek bar. Only onStopTrackingTouch acts: it hands
 * the bar's progress to jumpToChapter on the XmActivity held as the XmSetBasic's basicListener.
 */
package com.sollenor.nicebook.xmcustom;

import android.widget.SeekBar;

import com.sollenor.nicebook.activitys.XmActivity;

public final class BasicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final XmSetBasic basic;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * listen for the end of seekbar and then give feedback results
     *
     * @param seekBar seekbar instance
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is read after the drag ends, so one jump happens per touch gesture.
        int progress = seekBar.getProgress();
        ((XmActivity) basic.basicListener).jumpToChapter(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public BasicSeekBarListener(XmSetBasic xmSetBasic) {
        this.basic = xmSetBasic;
    }
}
