/*
 * Once an animation finishes, this listener makes the content view of the AudioBaseWin it holds
 * invisible; its start and repeat callbacks do nothing.
 */
package com.sollenor.nicebook.thirdview;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationEndListener implements Animation.AnimationListener {
    /**
     * The window whose content is hidden, fixed at construction.
     */
    public final AudioBaseWin win;
    public HideAnimationEndListener(AudioBaseWin win) {
        this.win = win;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 空实现
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 动画结束时将内容区域设置为不可见
        win.content.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 空实现
    }
}
