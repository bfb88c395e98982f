package app.anim;

import androidx.annotation.Nullable;

import java.util.Collections;

import app.value.Keyframe;
import app.value.ValueCallback;

/**
 * Keyframe animation with no keyframes. It always yields one fixed value, passed through the value
 * callback.
 */
public final class StaticKeyframe<K, A> extends KeyframeAnimation<K, A> {
    public final A value;
    @Override
    public A getValue() {
        // Start and end are both the fixed value, so only progress varies for the callback.
        return this.valueCallback.compute(0.0f, 0.0f, this.value, this.value, this.progress, this.progress, this.progress);
    }

    @Override
    public float getMaxProgress() {
        return 1.0f;
    }

    public StaticKeyframe(ValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.<Keyframe<K>>emptyList());
        this.setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void update() {
        // Progress changes are passed on only when a callback is set.
        if (this.valueCallback != null) {
            super.update();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Stores progress directly without calling the superclass, since there are no keyframes to
        // map it onto.
        this.progress = progress;
    }
}
