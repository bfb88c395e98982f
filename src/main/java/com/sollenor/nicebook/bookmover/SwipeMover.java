/*
 * Base for page turns that slide whole page images. Three view-sized bitmaps hold the previous,
 * current and next page, and a drag or tap picks the direction. Subclasses draw the movement in
 * drawContent. Every touch event first calls abort, which finishes a running animation; unless the
 * turn was cancelled, the bitmaps rotate so the page turned to becomes current, and the display is
 * told.
 */
package com.sollenor.nicebook.bookmover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sollenor.nicebook.bookdisplay.XmContent;

import java.util.ArrayList;
import java.util.Collections;

public abstract class SwipeMover extends XmMover {
    /**
     * Index 0 is the previous page, 1 the current and 2 the next; swapBitmaps reorders these
     * objects instead of redrawing them.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public SwipeMover(int width, int height, View view, XmMover.MoverListener listener) {
        super(width, height, 0, 0, view, listener);

        // previous, current and next page
        for (int i = 0; i < 3; ++i) {
            this.bitmaps.add(Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888));
        }

    }

    @Override
    public final void abort() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            // The rotation runs only for a turn that was not cancelled, and only a real rotation
            // notifies the display and clears the direction.
            if (this.swapBitmaps()) {
                ((XmContent) this.listener).display.onPageTurned(this.direction);
                this.setDirection(Direction.NONE);
            }

            this.isStarted = false;
            this.isRunning = false;
            this.setTouchPoint(this.scroller.getFinalX(), this.scroller.getFinalY());
            this.view.invalidate();
        }

    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        this.abort();
        int touchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        this.setTouchPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // moveX and moveY at zero mark that no drag direction has been chosen yet for this
                // press.
                this.moveX = 0;
                this.moveY = 0;
                this.isMove = false;
                this.noNext = false;
                this.isNext = false;
                this.isRunning = false;
                this.isCancel = false;
                this.setStartPoint(x, y);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.isRunning = false;
                // A tap goes next on the right half, or anywhere when getClickAllNext is set. It
                // does nothing if click turning is off or no page lies in that direction.
                if (!this.isMove) {
                    if (!this.readArgu.getCanClickTurn()) {
                        return;
                    }

                    this.isNext = x > this.screenWidth / 2 || this.readArgu.getClickAllNext();
                    Direction turnDirection;
                    if (this.isNext) {
                        if (!((XmContent) this.listener).canNext()) {
                            return;
                        }

                        turnDirection = Direction.NEXT;
                    } else {
                        if (!((XmContent) this.listener).canPrev()) {
                            return;
                        }

                        turnDirection = Direction.PREV;
                    }

                    this.setDirection(turnDirection);
                } else {
                    // A drag ending less than three touch slops from its horizontal start cancels
                    // the turn; |= keeps a cancel already set by ACTION_MOVE.
                    this.isCancel |= Math.abs(this.lastX - this.startX) < touchSlop * 3;
                }

                // noNext marks a drag toward a side that has no page, and then nothing is
                // animated.
                if (!this.noNext) {
                    this.fling();
                }

                this.view.invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!this.isMove) {
                    this.isMove = Math.abs(this.startX - x) > touchSlop || Math.abs(this.startY - y) > touchSlop;
                }

                if (this.isMove) {
                    if (this.moveX == 0 && this.moveY == 0) {
                        // The first move past the slop fixes the direction: rightward means
                        // previous, and anything else, including a vertical drag, means next. The
                        // direction is set even when there is no page, and noNext then blocks the
                        // turn.
                        if (x - this.startX > 0.0F) {
                            this.isNext = false;
                            boolean canPrev = ((XmContent) this.listener).canPrev();
                            this.setDirection(Direction.PREV);
                            if (!canPrev) {
                                this.noNext = true;
                                return;
                            }
                        } else {
                            this.isNext = true;
                            boolean canNext = ((XmContent) this.listener).canNext();
                            this.setDirection(Direction.NEXT);
                            if (!canNext) {
                                this.noNext = true;
                                return;
                            }
                        }
                    } else {
                        // moving against the chosen direction cancels the turn
                        this.isCancel = this.isNext && x > this.moveX || !this.isNext && x < this.moveX;
                    }

                    this.moveX = x;
                    this.moveY = y;
                    this.isRunning = true;
                    this.view.invalidate();
                }
            }
            default: {
                break;
            }
        }
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    public final void drawPage(Canvas canvas) {
        // When idle or blocked, getBitmap(0) draws the current page, and marking the turn
        // cancelled keeps a later abort from rotating the bitmaps.
        if (!this.isRunning || this.noNext) {
            canvas.drawBitmap(this.getBitmap(0), 0.0F, 0.0F, null);
            this.isCancel = true;
        } else {
            this.drawContent(canvas);
        }

    }

    @Override
    public final Bitmap getBitmap(int offset) {
        byte index = 1;
        if (offset < 0) {
            index = 0;
        } else if (offset > 0) {
            index = 2;
        }

        return this.bitmaps.get(index);
    }

    @Override
    public final boolean swapBitmaps() {
        if (this.isCancel) {
            return false;
        } else {
            switch(this.direction) {
                case NEXT:
                    // Forward, [prev, cur, next] becomes [cur, next, prev]: the old next page is
                    // current, and the old previous bitmap is reused for the new next.
                    Collections.swap(this.bitmaps, 0, 1);
                    Collections.swap(this.bitmaps, 1, 2);
                    return true;
                case PREV:
                    // Backward, the reverse order of swaps gives [next, prev, cur]; the forward
                    // order here would give a different arrangement.
                    Collections.swap(this.bitmaps, 1, 2);
                    Collections.swap(this.bitmaps, 0, 1);
                    return true;
                default:
                    return false;
            }
        }
    }
}
