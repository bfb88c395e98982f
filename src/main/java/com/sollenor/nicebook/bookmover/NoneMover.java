package com.sollenor.nicebook.bookmover;

import android.graphics.Canvas;
import android.view.View;

/**
 * Page turn without an animation: the page changes as soon as the finger lifts.
 */
public final class NoneMover extends SwipeMover {

    public NoneMover(int width, int height, View view, XmMover.MoverListener listener) {
        super(width, height, view, listener);
    }

    @Override
    public final void fling() {
        // A zero-length, zero-duration scroll, so computeScroll ends it on the next frame and the
        // turn completes at once.
        this.scroller.startScroll((int) this.touchX, 0, 0, 0, 0);
        super.fling();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Only the current page is drawn, so nothing moves during a drag.
        canvas.drawBitmap(this.getBitmap(0), 0.0F, 0.0F, null);
    }
}
