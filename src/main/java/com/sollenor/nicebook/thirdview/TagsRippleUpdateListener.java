/*
 * Copies a float animator's current value into XmTags.animValue and asks for a redraw with
 * postInvalidate, which may be called from any thread.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.ValueAnimator;

public final class TagsRippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final XmTags tags;
    public final float threshold;

    public TagsRippleUpdateListener(XmTags tags, float threshold) {
        this.tags = tags;
        this.threshold = threshold;
    }

    public @Override void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Values at or above threshold reset to 0; e.g. threshold 1 turns 1.0 into 0 while 0.6
        // passes through.
        value = value >= threshold ? 0F : value;
        tags.animValue = value;
        tags.postInvalidate();
    }
}
