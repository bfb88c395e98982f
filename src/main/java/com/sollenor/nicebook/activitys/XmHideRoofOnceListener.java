package com.sollenor.nicebook.activitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏顶部根容器的动画结果事件监听
 */
public final class XmHideRoofOnceListener implements Animation.AnimationListener {

    public final XmActivity activity;

    public XmHideRoofOnceListener(XmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.xmPreviousView.setOnClickListener(null);
        activity.updateBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.xmRoofView.setVisibility(View.INVISIBLE);
        activity.xmBmOperate.setVisibility(View.INVISIBLE);
        activity.xmSetBasic.setVisibility(View.INVISIBLE);
        activity.updateBarStyle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
