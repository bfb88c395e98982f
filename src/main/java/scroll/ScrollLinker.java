/*
 * Links a scrollable view to touch checks and animated scrolling. TouchHitFilter tests on
 * scrollTarget decide whether moving toward the top or the bottom is allowed. applyTranslation
 * shifts header, footer or root views by a drag offset. startScrollIfPossible seeds lastOffset,
 * after which the instance serves as an animator listener that scrolls scrollView by the change in
 * each frame's value.
 */
package scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.scrollable.ScrollDelegate;
import app.touch.TouchHitFilter;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ScrollLinker implements ScrollDelegate, ValueAnimator.AnimatorUpdateListener {

    /**
     * Hit tests on scrollTarget that gate canMoveTop and canMoveBottom.
     */
    public TouchHitFilter helper;

    /**
     * View scrolled by onAnimationUpdate and probed by startScrollIfPossible; starts as rootView.
     */
    public View scrollView;
    public View scrollTarget;
    @NonNull
    public final View rootView;
    /**
     * Optional views that follow only the positive (top) or negative (bottom) part of each
     * translation.
     */
    public View floatingTopView;
    public View floatingBottomView;

    /**
     * Previous animated value; each frame scrolls by the difference from it.
     */
    public int lastOffset = 0;

    public boolean bottomEnabled = true;
    public boolean topEnabled = true;

    public ScrollLinker(@NonNull View rootView) {
        helper = new TouchHitFilter();

        this.rootView = rootView;
        this.scrollView = rootView;
        this.scrollTarget = rootView;
    }

    // 查找包含触摸点的最内层子视图
    public static View findScrollChild(View root, PointF point, View defaultResult) {
        // Children are scanned from last to first, so the one drawn on top wins where they
        // overlap. For ViewPagers and non-content views the point is shifted into child
        // coordinates, the search recurses, and the point is then shifted back so the caller's
        // PointF ends unchanged.
        if (root instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) root;
            int count = rootGroup.getChildCount();

            PointF offset = new PointF();
            while (count-- > 0) {
                View v = rootGroup.getChildAt(count);
                if (SmartUtil.isTransformedTouchPointInView(rootGroup, v, point.x, point.y, offset)) {
                    if (v instanceof ViewPager || !SmartUtil.isContentView(v)) {
                        point.offset(offset.x, offset.y);
                        v = findScrollChild(v, point, defaultResult);
                        point.offset(-offset.x, -offset.y);
                    }
                    return v;
                }
            }
        }

        return defaultResult;
    }

    public final boolean canMoveTop() {
        return topEnabled && helper.hitTestArea(scrollTarget);
    }

    public final boolean canMoveBottom() {
        return bottomEnabled && helper.hitTestPoint(scrollTarget);
    }

    // 平移指定的顶部/底部视图，未被消耗时平移根视图
    public final void applyTranslation(int dy, int top, int bottom) {
        // When a top or bottom view absorbs dy, the root is reset to zero; e.g. dy = 30 with the
        // top view found moves it and floatingTopView by 30, leaving the root and
        // floatingBottomView at 0.
        boolean consumed = false;

        if (top != View.NO_ID) {
            View cv = rootView.findViewById(top);
            if (cv != null) {
                if (dy > 0) {
                    cv.setTranslationY(dy);
                    consumed = true;
                } else if (cv.getTranslationY() > 0) {
                    cv.setTranslationY(0);
                }
            }
        }

        if (bottom != View.NO_ID) {
            View cv = rootView.findViewById(bottom);
            if (cv != null) {
                if (dy < 0) {
                    cv.setTranslationY(dy);
                    consumed = true;
                } else if (cv.getTranslationY() < 0) {
                    cv.setTranslationY(0);
                }
            }
        }

        if (!consumed) {
            rootView.setTranslationY(dy);
        } else {
            rootView.setTranslationY(0);
        }

        View floatingTop = floatingTopView;
        if (floatingTop != null) {
            floatingTop.setTranslationY(Math.max(0, dy));
        }
        View floatingBottom = floatingBottomView;
        if (floatingBottom != null) {
            floatingBottom.setTranslationY(Math.min(0, dy));
        }
    }

    /**
     * 尝试开启滚动
     *
     * @param direction <0 时要求可向下滚动，>0 时要求可向上滚动
     * @return 可滚动时返回当前实例，否则返回null
     */
    public ScrollLinker startScrollIfPossible(int direction) {
        if (scrollView == null) return null;
        if (direction != 0) {
            if (direction < 0 && scrollView.canScrollVertically(1) || direction > 0 && scrollView.canScrollVertically(-1)) {
                // The direction becomes the starting previous value for the animator's deltas.
                lastOffset = direction;
                return this;
            }
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        try {
            // Scaled delta since the last frame, e.g. lastOffset 10, value 25 and scaleY 1 give a
            // scroll of 15.
            float amount = value - lastOffset;
            amount *= scrollView.getScaleY();

            View target = scrollView;
            if (target instanceof AbsListView) {
                ((AbsListView) target).scrollListBy((int) amount);
            } else {
                target.scrollBy(0, (int) amount);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // Updated even when scrolling threw, so a failed frame's delta is not applied again on the
        // next one.
        lastOffset = value;
    }
}
