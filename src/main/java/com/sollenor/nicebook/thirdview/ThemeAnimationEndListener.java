/*
 * When the animation ends, the window switches from the audio view back to the reading content.
 * The content and the go-to-audio view are shown, the audio base view is hidden, and the stop icon
 * is swapped. The roof view is then painted with the paper background that matches the current
 * read color.
 */
package com.sollenor.nicebook.thirdview;

import android.view.View;
import android.view.animation.Animation;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.bookparts.TargetColor;

public final class ThemeAnimationEndListener implements Animation.AnimationListener {
    public final AudioBaseWin win;

    public ThemeAnimationEndListener(AudioBaseWin win) {
        this.win = win;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 空实现
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        win.content.setVisibility(View.VISIBLE);
        win.audioBaseView.setVisibility(View.GONE);
        win.goToAudioPageView.setVisibility(View.VISIBLE);
        win.audioStopView.setImageResource(R.mipmap.xmaudio_gonew);
        // The read color selects a TargetColor, whose paperBg is a color resource id that must be
        // resolved to a color value before it is used as a background.
        int currentColor = win.readArgu.getReadColor();
        TargetColor targetColor = win.readArgu.getPaperBgs(currentColor, win.getContext());
        int paperBg = win.getResources().getColor(targetColor.paperBg);
        win.roofView.setBackgroundColor(paperBg);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 空实现
    }
}
