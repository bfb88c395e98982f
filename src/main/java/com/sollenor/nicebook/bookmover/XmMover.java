/*
 * Base class of the page-turn animations, holding the gesture points, a linear Scroller and the
 * flags of the current turn. A subclass's fling starts the scroller, then calls this fling, which
 * marks the turn as started. Each computeScroll feeds the scroller position back in as the touch
 * point until the scroll finishes. Then swapBitmaps runs, and if it reports a turn the display
 * hears onPageTurned. The listener must be the XmContent view, since computeScroll casts it to
 * reach the display.
 */
package com.sollenor.nicebook.bookmover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.bookengine.SheetReadArgu;

/**
 * Base of the page turners: it keeps the touch points, the scroller that runs the animation and
 * the state of the current turn. The host view (XmContent) calls computeScroll on every frame.
 */
public abstract class XmMover {

    public interface MoverListener {
    }

    public enum Direction {
        NONE, NEXT, PREV
    }

    public enum Mode {
        COVER, NONE, SLIDE, SCROLL;

        /**
         * The saved page mode: 0 cover, 1 no animation, 2 slide, 3 scroll.
         */
        public static Mode getPageMode(int mode) {
            // Any value other than 1, 2 or 3 gives COVER.
            switch (mode) {
                case 1:
                    return NONE;
                case 2:
                    return SLIDE;
                case 3:
                    return SCROLL;
                default:
                    return COVER;
            }
        }
    }

    public final View view;
    public final Scroller scroller;
    public final MoverListener listener;
    public final SheetReadArgu readArgu;
    public Direction direction = Direction.NONE;
    public final int screenWidth;
    public final int screenHeight;
    public final int viewWidth;
    public final int viewHeight;
    public final int marginHeight;
    public float startX, startY, touchX, touchY, lastX, lastY;
    public boolean isRunning, isStarted, isMove, isNext, isCancel, noNext;
    public int moveX, moveY;

    public XmMover(int width, int height, int marginWidth, int marginHeight, View view, MoverListener listener) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.marginHeight = marginHeight;
        // Margins come off both sides; a 1920-pixel height with marginHeight 40 gives viewHeight
        // 1840.
        this.viewWidth = width - marginWidth * 2;
        this.viewHeight = height - marginHeight * 2;
        this.view = view;
        this.listener = listener;
        // The linear interpolator moves the page at constant speed, so durations set from distance
        // give an even pace.
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
        this.readArgu = SheetReadArgu.getInstance();
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        // last is set together with start so the first movement delta is zero.
        lastX = x;
        lastY = y;
    }

    public void setTouchPoint(float x, float y) {
        // The previous touch point moves into last before the new one is stored.
        lastX = touchX;
        lastY = touchY;
        touchX = x;
        touchY = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void fling() {
        isRunning = true;
        isStarted = true;
        view.invalidate();
    }

    /**
     * One animation step. When the scroller has finished a started turn, the bitmaps are rotated
     * and the display is told that the page turned.
     */
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs, and each frame posts the next
        // redraw.
        if (scroller.computeScrollOffset()) {
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            view.postInvalidate();
        } else if (isStarted) {
            // onPageTurned reads direction before it is reset to NONE, so this order must stay.
            if (swapBitmaps()) {
                ((XmContent) listener).display.onPageTurned(direction);
            }
            direction = Direction.NONE;
            isStarted = false;
            // Clearing isStarted makes later computeScroll calls do nothing until the next fling.
            isRunning = false;
            view.postInvalidate();
        }
    }

    public abstract void abort();

    public abstract void onTouchEvent(MotionEvent event);

    public abstract void drawPage(Canvas canvas);

    public abstract Bitmap getBitmap(int offset);

    public abstract boolean swapBitmaps();
}
