/*
 * Applies each animated integer as the view's new left while keeping its width, top and bottom, so
 * the view slides horizontally; the cast requires an animator built with ofInt.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.ValueAnimator;
import android.view.View;

public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public SlideUpdateListener(View view) {
        this.view = view;
    }

    public @Override void onAnimationUpdate(ValueAnimator animation) {
        int left = (Integer) animation.getAnimatedValue();
        view.layout(left, view.getTop(), left + view.getWidth(), view.getBottom());
    }
}
