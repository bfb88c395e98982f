/*
 * Handles an animation on XmActivity. The bar style is refreshed at start and again at end, and at
 * the end xmPreviousView gets a ClickDispatcher click listener.
 */
package com.sollenor.nicebook.activitys;

import android.view.animation.Animation;

/**
 * 动画事件监听，结束后为遮罩视图设置点击监听
 */
public final class XmPreviousViewListener implements Animation.AnimationListener {

    public final XmActivity activity;

    public XmPreviousViewListener(XmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.updateBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The dispatcher is built with this listener and code 1, and the bar style is updated
        // after it is set.
        activity.xmPreviousView.setOnClickListener(new ClickDispatcher(this, 1));
        activity.updateBarStyle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
