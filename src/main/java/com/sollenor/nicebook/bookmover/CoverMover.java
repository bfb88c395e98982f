/*
 * Draws a cover-style page turn, in which the turning page slides over the page beneath it with a
 * shadow strip at its edge. drawContent and fling both derive the moving page's visible width from
 * startX, touchX and viewWidth. fling starts the scroller at touchX, with a distance chosen so
 * that this same width formula ends at zero or at full width. The three bitmaps are read as
 * previous, current and next.
 */
package com.sollenor.nicebook.bookmover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class CoverMover extends SwipeMover {
    /**
     * Field initializers run after the superclass constructor, so viewWidth and viewHeight are
     * already set here; drawContent changes only srcRect.left and dstRect.right.
     */
    public final Rect srcRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
    public final Rect dstRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
    /**
     * A horizontal gradient from the first color to the second, drawn as a 30-pixel strip at the
     * moving page's right edge.
     */
    public final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{1711276032, 0});

    public CoverMover(int width, int height, View view, XmMover.MoverListener listener) {
        super(width, height, view, listener);
        this.shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public final void fling() {
        int coveredX = 0;
        if (this.direction == Direction.NEXT) {
            if (this.isCancel) {
                // Forward, the visible width is viewWidth - startX + touchX. Cancelling scrolls
                // right by what is missing to full width: viewWidth 1000, startX 800 and touchX
                // 500 give width 700, so the scroll is +300. Completing scrolls left by the whole
                // width, which brings it to zero.
                coveredX = (int) (this.viewWidth - this.startX + this.touchX);
                if (coveredX > this.viewWidth) {
                    coveredX = this.viewWidth;
                }

                coveredX = this.viewWidth - coveredX;
            } else {
                coveredX = (int) (-(this.viewWidth - this.startX + this.touchX));
            }
        } else if (this.isCancel) {
            // Backward, the width is touchX - startX: cancelling returns touchX to startX, and
            // completing moves it until the width equals viewWidth.
            coveredX = (int) (-(this.touchX - this.startX));
        } else {
            coveredX = (int) (this.viewWidth - (this.touchX - this.startX));
        }

        // A full-width distance takes 300 ms and shorter ones take proportionally less, so the
        // +300 example takes 90 ms.
        int duration = Math.abs(coveredX) * 300 / this.viewWidth;
        this.scroller.startScroll((int) this.touchX, 0, coveredX, 0, duration);
        super.fling();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        int coverWidth;
        byte prevIndex = 0;
        final byte currentIndex = 1;
        final byte nextIndex = 2;
        Bitmap bitmap;
        if (this.direction == Direction.NEXT) {
            // The current page's right coverWidth columns are drawn over the full next page at its
            // left. With viewWidth 1000, startX 900 and touchX 600, source columns 300 to 1000
            // land on 0 to 700.
            coverWidth = (int) (this.viewWidth - this.startX + this.touchX);
            if (coverWidth > this.viewWidth) {
                coverWidth = this.viewWidth;
            }

            this.srcRect.left = this.viewWidth - coverWidth;
            this.dstRect.right = coverWidth;
            canvas.drawBitmap(this.bitmaps.get(nextIndex), 0.0F, 0.0F, null);
            bitmap = this.bitmaps.get(currentIndex);
        } else {
            // Backward, the previous page covers the current one from the left, growing as the
            // finger moves right of startX.
            coverWidth = (int) (this.touchX - this.startX);
            if (coverWidth > this.viewWidth) {
                coverWidth = this.viewWidth;
            }

            this.srcRect.left = this.viewWidth - coverWidth;
            this.dstRect.right = coverWidth;
            canvas.drawBitmap(this.bitmaps.get(currentIndex), 0.0F, 0.0F, null);
            bitmap = this.bitmaps.get(prevIndex);
        }

        // the visible part of the moving page is drawn over the page below it
        canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, null);
        this.drawShadow(canvas, coverWidth);
    }

    public final void drawShadow(Canvas canvas, int left) {
        this.shadowDrawable.setBounds(left, 0, left + 30, this.screenHeight);
        this.shadowDrawable.draw(canvas);
    }
}
