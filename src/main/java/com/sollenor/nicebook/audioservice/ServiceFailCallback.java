/*
 * Reports a speech failure by broadcasting the message under the audio_sheet_fail action through
 * the held service and also showing it as a toast.
 */
package com.sollenor.nicebook.audioservice;

import android.content.Intent;

import com.sollenor.nicebook.normalkit.XmToast;

public final class ServiceFailCallback implements SpeechPlayer.FailCallback {
    public final AudioPlayService service;

    public final void notifyFailure(String content) {
        service.sendBroadcast(
            new Intent("audio_sheet_fail").putExtra("audio_sheet_err", content));
        XmToast.toast(content);
    }

    public ServiceFailCallback(AudioPlayService service) {
        this.service = service;
    }
}
