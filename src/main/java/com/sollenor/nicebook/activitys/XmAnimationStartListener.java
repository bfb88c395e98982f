/*
 * Listens to a menu animation on XmActivity. It refreshes the bar style when the animation starts
 * and, when it ends, makes xmPreviousView hide the menus on tap.
 */
package com.sollenor.nicebook.activitys;

import android.view.animation.Animation;

/**
 * 动画事件监听
 */
public final class XmAnimationStartListener implements Animation.AnimationListener {

    public final XmActivity activity;

    public XmAnimationStartListener(XmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.updateBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // ActionClickListener code 1 calls activity.hideMenus through this listener;
        // XmHideRoofListener removes this click listener when hiding starts.
        activity.xmPreviousView.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
