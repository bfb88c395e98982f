/*
 * Ends a SoonScroller bubble animation by writing directly to the scroller's shared bubbleView and
 * bubbleAnimator fields. Android calls onAnimationEnd after onAnimationCancel when an animator is
 * cancelled, so a cancel repeats the same two assignments with no further effect. A null
 * bubbleAnimator afterwards marks that no bubble animation is held.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides bubbleView and clears bubbleAnimator whether the animation ends or is cancelled.
 */
public final class SoonScrollerDismissListener extends AnimatorListenerAdapter {

    public final SoonScroller scroller;

    public SoonScrollerDismissListener(SoonScroller scroller) {
        this.scroller = scroller;
    }

    public @Override void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        scroller.bubbleView.setVisibility(View.GONE);
        scroller.bubbleAnimator = null;
    }

    public @Override void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.bubbleView.setVisibility(View.GONE);
        scroller.bubbleAnimator = null;
    }
}
