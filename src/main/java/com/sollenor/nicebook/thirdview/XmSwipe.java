/*
 * A pull-to-refresh layout that gives up horizontal drags so its children can scroll sideways. On
 * ACTION_DOWN it records where the touch started. Once a move goes past the touch slop
 * horizontally and is more horizontal than vertical, the gesture is marked as a sideways drag.
 * From then on it stops intercepting until ACTION_UP or ACTION_CANCEL clears the mark.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XmSwipe extends SwipeRefreshLayout {
    public float downY;
    public float downX;
    public boolean isDragging;

    public final int touchSlop;

    public XmSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return false;
                }

                float currentY = ev.getY();
                float currentX = ev.getX();
                float xDiff = Math.abs(currentX - downX);
                float yDiff = Math.abs(currentY - downY);
                // For example, with a slop of 16, a move of dx 30 and dy 10 counts as a sideways
                // drag, while dx 30 and dy 40 falls through to the refresh logic.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mark is cleared so the next gesture is judged afresh.
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
