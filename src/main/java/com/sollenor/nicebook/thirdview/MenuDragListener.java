/*
 * Lets the user drag a menu's child view by touch and, on release, animates it horizontally to the
 * nearer side. DOWN and MOVE events store the raw screen coordinates in the menu's lastX and
 * lastY, so each move shifts the child by the distance since the previous stored point. Before
 * shifting, a move pins the child's current bounds vertically inside the menu and horizontally to
 * at most offsetPx past either edge. The release slide feeds a ValueAnimator into
 * SlideUpdateListener.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public final class MenuDragListener implements View.OnTouchListener {

    public final ChowkAudioMenu menu;

    public MenuDragListener(ChowkAudioMenu menu) {
        this.menu = menu;
    }

    public @Override boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            int newTop = 0;
            int edge = menu.offsetPx;
            View child = menu.audioMenuBase;
            if (action == MotionEvent.ACTION_UP) {
                // release: slide to the nearer side
                int center = (menu.getWidth() - child.getWidth()) / 2;
                int duration;
                int start;
                int target;
                if (child.getLeft() < center) {
                    // Time scales with distance to the left target, reaching 500 ms when the
                    // child's left is at center; e.g. menu 1000, child 200 (center 400), offsetPx
                    // 20, left 200 gives 220*500/420 = 261 ms.
                    duration = (child.getLeft() + edge) * 500 / (center + edge);
                    start = child.getLeft();
                    target = -edge;
                } else {
                    // Same scaling measured from the child's right to width plus offsetPx; e.g.
                    // width 1000, right 900 gives 120*500/420 = 142 ms.
                    duration = (menu.getWidth() + edge - child.getRight()) * 500 / (center + edge);
                    start = child.getLeft();
                    target = menu.getWidth() - child.getWidth() + edge;
                }
                ValueAnimator animator = ValueAnimator.ofInt(start, target);
                animator.addUpdateListener(new SlideUpdateListener(child));
                // A child already beyond its target yields a negative duration, which is clamped
                // to zero.
                animator.setDuration(duration < 0 ? 0L : duration);
                animator.start();
                return true;
            }
            if (action != MotionEvent.ACTION_MOVE) {
                return true;
            }
            int top = child.getTop();
            int left = child.getLeft();
            int bottom = child.getBottom();
            int right = child.getRight();
            int dx = (int) (event.getRawX() - menu.lastX);
            int dy = (int) (event.getRawY() - menu.lastY);
            // move: keep the child inside the menu bounds, then shift by the delta
            if (top < 0) {
                bottom = child.getHeight();
            } else {
                newTop = top;
            }
            int height = menu.getHeight();
            int width = menu.getWidth();
            if (bottom > height) {
                newTop = height - child.getHeight();
                bottom = height;
            }
            int minLeft = -edge;
            if (left < minLeft) {
                right = child.getWidth() - edge;
                left = minLeft;
            }
            int maxRight = width + edge;
            if (right > maxRight) {
                left = width - child.getWidth() + edge;
                right = maxRight;
            }
            child.layout(left + dx, newTop + dy, right + dx, bottom + dy);
        }
        menu.lastX = (int) event.getRawX();
        menu.lastY = (int) event.getRawY();
        return true;
    }
}
