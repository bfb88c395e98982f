/*
 * Ends a SoonScroller handle animation by writing directly to the scroller's shared handleView and
 * handleAnimator fields. Android calls onAnimationEnd after onAnimationCancel when an animator is
 * cancelled, so a cancel repeats the same two assignments with no further effect. A null
 * handleAnimator afterwards marks that no handle animation is held.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides handleView and clears handleAnimator whether the animation ends or is cancelled.
 */
public final class SoonScrollerHideListener extends AnimatorListenerAdapter {

    public final SoonScroller scroller;

    public SoonScrollerHideListener(SoonScroller scroller) {
        this.scroller = scroller;
    }

    public @Override void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        scroller.handleView.setVisibility(View.GONE);
        scroller.handleAnimator = null;
    }

    public @Override void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.handleView.setVisibility(View.GONE);
        scroller.handleAnimator = null;
    }
}
