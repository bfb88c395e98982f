/*
 * Holds the AudioBaseView that a date selection in AudioDateDialog is reported to;
 * AudioActionClickListener installs it.
 */
package app.reader.ui;

import com.sollenor.nicebook.xmcustom.AudioBaseView;

import app.popup.AudioDateDialog;

/**
 * 语音时间选择监听器
 *
 */
public final class AudioDateSelectListener implements AudioDateDialog.DateSelectListener {
    public final AudioBaseView audioView;

    public AudioDateSelectListener(AudioBaseView audioView) {
        this.audioView = audioView;
    }
}
