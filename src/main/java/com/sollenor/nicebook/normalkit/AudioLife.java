package com.sollenor.nicebook.normalkit;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.faritem.XmSheet;

import app.popup.AudioBaseDialog;

/**
 * Listen mode's life: the listen screen (AudioBaseDialog) of the book being listened to, and the
 * main screen's mini bar while it plays on behind that screen.
 */
public class AudioLife {

    private static AudioLife audioLife;

    private AudioBaseDialog audioDialog;
    /** The book being listened to; null once listening is quit. */
    public XmSheet sheet;

    /**
     * One shared instance across activities, created lazily under the class lock.
     */
    public static synchronized AudioLife getInstance() {
        if (audioLife == null) {
            audioLife = new AudioLife();
        }
        return audioLife;
    }

    /**
     * Opens the listen screen for the sheet over the activity.
     */
    public void audioNeedPlay(XmSheet sheet, Activity activity) {
        if (sheet == null || activity == null) return;
        // Only one listen screen at a time, so a shown one is closed first.
        if (audioIsLive()) {
            audioDialog.dismiss();
        }
        this.sheet = sheet;
        audioDialog = new AudioBaseDialog(activity);
        // Once the screen closes, the mini bar under it shows at once.
        audioDialog.setOnDismissListener(dialog -> {
            ((AudioBaseDialog) dialog).onDismiss(dialog);
            // The bar shows only if sheet is still set when this runs.
            tellYouAudioReplace(activity);
        });
        audioDialog.showSheet(sheet, activity);
    }

    /**
     * True while the listen screen is shown.
     */
    public boolean audioIsLive() {
        return audioDialog != null && audioDialog.isShowing();
    }

    /**
     * Listening is quit: the screen closes and the mini bar has nothing more to show.
     */
    public void audioNeedGo() {
        if (audioIsLive()) {
            audioDialog.dismiss();
        }
        // Clearing both the dialog and the sheet makes tellYouAudioReplace hide the bar.
        audioDialog = null;
        sheet = null;
    }

    /**
     * Shows the main screen's mini bar (cover, pause state) while a book plays without its listen
     * screen, and hides it otherwise.
     */
    public void tellYouAudioReplace(Activity activity) {
        // Only the main screen's layout has the bar. Other activities return here.
        View bar = activity.findViewById(R.id.chowkAudioBase);
        if (bar == null) return;
        // Hidden when nothing is being listened to, or when the listen screen covers it.
        if (sheet == null || audioIsLive()) {
            bar.setVisibility(View.GONE);
            return;
        }
        bar.setVisibility(View.VISIBLE);
        ImageView picture = activity.findViewById(R.id.chowkAudioPic);
        if (picture != null) {
            PictureBoard.carryPicture(sheet.xsCover, picture);
        }
        View pause = activity.findViewById(R.id.chowkAudioPause);
        if (pause != null) {
            // Selected means paused: it is set while the speech player is not synthesizing.
            pause.setSelected(!SpeechPlayer.synthesizing);
        }
    }
}
