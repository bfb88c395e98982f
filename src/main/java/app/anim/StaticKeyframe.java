/*
 * Wraps a Lottie value callback as a keyframe animation with no keyframes of its own. Every read
 * asks the callback, passing the one stored value as both the start and end value.
 */
package app.anim;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StaticKeyframe<K, A> extends ValueCallbackKeyframeAnimation<K, A> {
    public final A value;
    @Override
    public A getValue() {
        // Both frames are passed as 0, and all three progress arguments get the same stored
        // progress.
        return this.valueCallback.getValueInternal(0.0f, 0.0f, this.value, this.value, this.progress, this.progress, this.progress);
    }

    public float getMaxProgress() {
        return 1.0f;
    }

    public StaticKeyframe(LottieValueCallback<A> valueCallback, @Nullable A value) {
        super(valueCallback, value);
        this.setValueCallback(valueCallback);
        this.value = value;
    }

    public A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
