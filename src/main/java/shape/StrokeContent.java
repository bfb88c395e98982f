package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import anim.ColorAnimation;
import app.anim.StaticKeyframe;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import value.LottieValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    @Nullable
    public StaticKeyframe colorFilterCallback;
    public final ColorAnimation colorAnimation;
    public final String name;
    public final boolean hidden;
    public final BaseLayer layer;

    public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
        super(
                drawable,
                layer,
                stroke.g.toPaintCap(),
                stroke.h.toPaintJoin(),
                stroke.i,
                stroke.e,
                stroke.f,
                stroke.c,
                stroke.b
        );
        this.layer = layer;
        this.name = stroke.a_5;
        this.hidden = stroke.j;
        this.colorAnimation = (ColorAnimation)stroke.d.D();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
    }

    @Override
    public final void addValueCallback(@Nullable LottieValueCallback callback, Object property) {
        super.addValueCallback(callback, property);
        if (property == LottieProperty.b) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.K) {
            if (this.colorFilterCallback != null) {
                this.layer.removeAnimation(this.colorFilterCallback);
            }

            if (callback == null) {
                this.colorFilterCallback = null;
            } else {
                this.colorFilterCallback = new StaticKeyframe<>(callback, null);
                this.colorFilterCallback.addUpdateListener(this);
                this.layer.addAnimation(this.colorAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (!this.hidden) {
            int color = this.colorAnimation.blend(this.colorAnimation.getFromColor(), this.colorAnimation.getToColor());
            this.paint.setColor(color);
            if (this.colorFilterCallback != null) {
                this.paint.setColorFilter((ColorFilter)this.colorFilterCallback.getValue());
            }

            super.draw(canvas, matrix, parentAlpha);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
