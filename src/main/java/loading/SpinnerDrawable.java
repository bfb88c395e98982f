/*
 * Draws a twelve-bar loading spinner and turns it in 30-degree jumps driven by an endless
 * ValueAnimator. start registers this drawable for animator updates. Each update snaps the angle
 * and invalidates, and draw paints the bars from a cached path at rising opacity around the centre
 * of the bounds. stop removes the listeners and cancels, so a later start attaches again.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener  {

    public final ValueAnimator animator;
    public final Path spinPath;
    public int lastWidth;
    public int lastHeight;
    public int rotation;

    public SpinnerDrawable(){
        this.lastHeight = 0;
        this.lastWidth = 0;
        this.rotation = 0;
        this.spinPath = new Path();
        // Counts from 30 to 3600 over 10 s with no interpolator, which means linear: about 357
        // degrees per second, roughly 12 snapped steps a second; RESTART jumps back to 30.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.setDuration(10*1000);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // The bar radius scales with width and is at least 1 px; for w = 220, r = 10.
        float r = Math.max(1.0F, w / 22.0F);
        int rotation = this.rotation;

        Path spinPath = this.spinPath;
        // The path is rebuilt only when the bounds change size, since it depends on nothing else.
        if (lastWidth != w || lastHeight != h){
            spinPath.reset();
            float cx = w - r;
            float cy = h / 2.0F;
            spinPath.addCircle(cx, cy, r, Path.Direction.CW);
            // With w = 220 and r = 10, caps centred at x 170 and 210 joined by a rectangle make a
            // rounded bar spanning x 160 to 220 at mid-height.
            float left = w - 5*r;
            spinPath.addRect(left, cy-r, cx, cy+r, Path.Direction.CW);
            spinPath.addCircle(left, cy, r, Path.Direction.CW);

            this.lastWidth = w;
            this.lastHeight = h;
        }

        Paint p = this.paint;
        canvas.save();
        // The whole canvas is turned by the snapped angle first, and each bar adds 30 more
        // degrees, so twelve bars fill the full circle.
        canvas.rotate(rotation, w / 2.0F, h / 2.0F);
        for (int i=0; i<12; i++){
            // Opacity climbs from 85 at i = 0 in steps of 17; i = 10 gives 255, and i = 11 (272)
            // is clamped to 255. This overwrites any alpha the paint had.
            p.setAlpha(Math.min(255, 17 * (i + 5)));
            canvas.rotate(30, w / 2.0F, h / 2.0F);
            canvas.drawPath(spinPath, p);
        }
        canvas.restore();

    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division floors the value, e.g. 359 becomes 330, so the bars shift by whole bar
        // positions.
        int rotation = ((Integer)animation.getAnimatedValue()).intValue();
        // snap to whole 30 degree steps
        rotation = (rotation/30)*30;
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void start(){
        ValueAnimator anim = this.animator;
        if (!anim.isRunning()){
            // The update listener is added only when the animator is not already running, so
            // repeated start calls do not register it twice.
            anim.addUpdateListener(this);
            anim.start();
        }
    }

    @Override
    public void stop(){
        ValueAnimator anim = this.animator;
        if (anim.isRunning()){
            // All listeners are removed before cancel, so the next start re-adds this drawable
            // exactly once; the last rotation stays drawn.
            anim.removeAllListeners();
            anim.removeAllUpdateListeners();
            anim.cancel();
        }
    }

}
