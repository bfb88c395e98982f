/*
 * Slide page turn: each frame draws two page bitmaps side by side, split at a pixel count that
 * follows the finger, and fling animates the touch point to a finished or a cancelled turn. The
 * four rects start covering the whole view, and each frame changes only one horizontal edge of
 * each.
 */
package com.sollenor.nicebook.bookmover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Slide turn: the current page and the page beside it move together.
 */
public final class SlideMover extends SwipeMover {
    /**
     * Field initialisers run after the superclass constructor, so viewWidth and viewHeight are
     * already set here.
     */
    public final Rect srcRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
    public final Rect dstRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
    public final Rect nextSrcRect = new Rect(0, 0, this.viewWidth, this.viewHeight);
    public final Rect nextDstRect = new Rect(0, 0, this.viewWidth, this.viewHeight);

    public SlideMover(int width, int height, View view, XmMover.MoverListener listener) {
        super(width, height, view, listener);
    }

    @Override
    public final void fling() {
        int dx;
        if (this.direction == Direction.NEXT) {
            // For NEXT, moved is how much of the current page is still shown; with viewWidth 1000,
            // startX 900 and touchX 400 it is 500, so a full turn moves touchX by -500 and a
            // cancel by +500 back to startX.
            int moved = (int) (this.viewWidth - this.startX + this.touchX);
            if (moved > this.viewWidth) {
                moved = this.viewWidth;
            }
            dx = this.isCancel ? this.viewWidth - moved : -moved;
        } else {
            // For PREV with viewWidth 1000, startX 100 and touchX 400, a full turn moves 700 to
            // reach the right edge and a cancel moves -300 back to startX.
            dx = (int) (this.isCancel ? -(this.touchX - this.startX) : this.viewWidth - (this.touchX - this.startX));
        }
        // A full-width move takes 300 ms and shorter moves proportionally less; 500 of 1000 pixels
        // takes 150 ms.
        this.scroller.startScroll((int) this.touchX, 0, dx, 0, Math.abs(dx) * 300 / this.viewWidth);
        super.fling();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        int shown;
        Bitmap left;
        Bitmap right;
        if (this.direction == Direction.NEXT) {
            shown = (int) (this.viewWidth - this.startX + this.touchX);
            left = this.getBitmap(0);
            right = this.getBitmap(1);
        } else {
            shown = (int) (this.touchX - this.startX);
            left = this.getBitmap(-1);
            right = this.getBitmap(0);
        }
        // The clamp keeps a finger past either edge from giving negative or oversized rects.
        shown = Math.max(0, Math.min(shown, this.viewWidth));
        // the right part of the left page, then the left part of the right page
        this.srcRect.left = this.viewWidth - shown;
        this.dstRect.right = shown;
        this.nextSrcRect.right = this.viewWidth - shown;
        this.nextDstRect.left = shown;
        canvas.drawBitmap(left, this.srcRect, this.dstRect, null);
        canvas.drawBitmap(right, this.nextSrcRect, this.nextDstRect, null);
    }
}
