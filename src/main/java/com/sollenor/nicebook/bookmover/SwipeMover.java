package com.sollenor.nicebook.bookmover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sollenor.nicebook.bookdisplay.XmContent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Base class for movers that turn one whole page at a time. It keeps three page bitmaps: previous,
 * current and next.
 */
public abstract class SwipeMover extends XmMover {
    public final ArrayList bitmaps = new ArrayList();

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
            Direction front_direction;
            // When an animation is cut short, a turn that was not cancelled still rotates the
            // bitmaps and reports the page as turned, as if the animation had finished.
            if (this.swapBitmaps()) {
                front_direction = this.direction;
                ((XmContent) this.listener).display.onPageTurned(front_direction);
                this.setDirection(Direction.NONE);
            }

            this.isStarted = false;
            this.isRunning = false;
            this.setTouchPoint((float) this.scroller.getFinalX(), (float) this.scroller.getFinalY());
            this.view.invalidate();
        }

    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Any new touch first finishes a running animation, so the bitmaps are in their final
        // order before this touch is handled.
        this.abort();
        int mTouchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        this.setTouchPoint(x, y);
        switch (event.getAction()) {
            case 0: {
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
            case 1:
            case 3: {
                this.isRunning = false;
                if (!this.isMove) {
                    if (!this.readArgu.getCanClickTurn()) {
                        return;
                    }

                    this.isNext = x > this.screenWidth / 2 || this.readArgu.getClickAllNext();
                    Direction front_direction;
                    if (this.isNext) {
                        if (!((XmContent) this.listener).canNext()) {
                            return;
                        }

                        front_direction = Direction.NEXT;
                    } else {
                        if (!((XmContent) this.listener).canPrev()) {
                            return;
                        }

                        front_direction = Direction.PREV;
                    }

                    this.setDirection(front_direction);
                } else {
                    // A drag shorter than three touch slops horizontally is treated as cancelled
                    // when the finger lifts.
                    this.isCancel |= Math.abs(this.lastX - this.startX) < mTouchSlop * 3;
                }

                // No fling when the first drag found no page in that direction.
                if (!this.noNext) {
                    this.fling();
                }

                this.view.invalidate();
                break;
            }
            case 2: {
                if (!this.isMove) {
                    this.isMove = Math.abs(this.startX - x) > (float) mTouchSlop || Math.abs(this.startY - y) > (float) mTouchSlop;
                }

                if (this.isMove) {
                    // The first movement past the slop fixes the direction: a drag to the right
                    // means previous page, otherwise next.
                    if (this.moveX == 0 && this.moveY == 0) {
                        if (x - this.startX > 0.0F) {
                            this.isNext = false;
                            Direction front_direction = Direction.PREV;
                            boolean front_canPre = ((XmContent) this.listener).canPrev();
                            this.setDirection(front_direction);
                            if (!front_canPre) {
                                this.noNext = true;
                                return;
                            }
                        } else {
                            this.isNext = true;
                            Direction front_direction = Direction.NEXT;
                            boolean front_canNext = ((XmContent) this.listener).canNext();
                            this.setDirection(front_direction);
                            if (!front_canNext) {
                                this.noNext = true;
                                return;
                            }
                        }
                    } else {
                        // moving against the chosen direction cancels the turn
                        this.isCancel = this.isNext && x > this.moveX || !this.isNext && x < this.moveX;
                    }

                    // moveX and moveY are not zero from here on, so the direction is chosen only
                    // once per gesture.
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
        // While idle, or when no page exists in the drag direction, the current page is shown
        // unchanged and the turn counts as cancelled.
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

        return (Bitmap) this.bitmaps.get(index);
    }

    @Override
    public final boolean swapBitmaps() {
        if (this.isCancel) {
            return false;
        } else {
            // NEXT turns [prev, cur, next] into [cur, next, prev]; PREV turns it into [next, prev,
            // cur]. No bitmap is ever copied.
            ArrayList list = this.bitmaps;
            switch(this.direction) {
                case NEXT:
                    Collections.swap(list, 0, 1);
                    Collections.swap(list, 1, 2);
                    return true;
                case PREV:
                    Collections.swap(list, 1, 2);
                    Collections.swap(list, 0, 1);
                    return true;
                default:
                    return false;
            }
        }
    }
}
