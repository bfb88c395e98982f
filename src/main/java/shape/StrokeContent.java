/*
 * Extends Lottie's StrokeContent to keep its own handles on the stroke colour animation and on a
 * colour-filter keyframe, and to honour the stroke's hidden flag when drawing. Value callbacks
 * reach the base class first. Stroke colour and colour filter callbacks are then also routed to
 * the objects held here, which are registered with the layer and listened to.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import app.anim.StaticKeyframe;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

// BaseStrokeContent's constructor and paint are package-private in Lottie 3.7.0: build on its public StrokeContent.
public final class StrokeContent extends com.airbnb.lottie.animation.content.StrokeContent {
    /**
     * Wraps the current colour-filter callback and is null when none is set; at most one is
     * registered with the layer at a time.
     */
    @Nullable
    public StaticKeyframe colorFilterCallback;
    public final ColorKeyframeAnimation colorAnimation;
    public final String name;
    public final boolean hidden;
    public final BaseLayer layer;

    public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
        super(
                drawable,
                layer,
                stroke
        );
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();
        // A second colour animation is built from the stroke data and added to the layer, so it
        // advances with the composition alongside the base class's own.
        this.colorAnimation = (ColorKeyframeAnimation)stroke.getColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
    }

    @Override
    public final <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.STROKE_COLOR) {
            this.colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter keyframe is taken off the layer before it is replaced, so only
            // one remains.
            if (this.colorFilterCallback != null) {
                this.layer.removeAnimation(this.colorFilterCallback);
            }

            // A null callback clears the holder without adding anything to the layer.
            if (callback == null) {
                this.colorFilterCallback = null;
            } else {
                this.colorFilterCallback = new StaticKeyframe<>(callback, null);
                this.colorFilterCallback.addUpdateListener(this);
                this.layer.addAnimation(this.colorFilterCallback);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // Hidden strokes draw nothing.
        if (!this.hidden) {
            // super.draw sets the paint's colour and colour filter from the same stroke and callbacks.
            super.draw(canvas, matrix, parentAlpha);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
