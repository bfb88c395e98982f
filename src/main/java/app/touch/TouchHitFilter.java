/*
 * Wraps SmartUtil's canLoadMore and canRefresh checks behind a chain of parent links. Each method
 * walks up to the root filter, so only the root's anchorPoint and allowTouch reach SmartUtil, and
 * a child's own values are never used.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class TouchHitFilter {
    /**
     * A cycle in parent links would recurse until the stack overflows.
     */
    public TouchHitFilter parent;

    public PointF anchorPoint;
    public boolean allowTouch = true;

    /**
     * 判断是否命中目标，有上级过滤器时交由上级判断
     *
     * @param view 要检查的视图
     */
    public final boolean hitTestPoint(View view) {
        if (parent != null) {
            return parent.hitTestPoint(view);
        }
        return SmartUtil.canLoadMore(view, anchorPoint, allowTouch);
    }

    /**
     * 判断是否命中触摸点，有上级过滤器时交由上级判断
     *
     * @param view 要检查的视图
     */
    public final boolean hitTestArea(View view) {
        if (parent != null) {
            return parent.hitTestArea(view);
        }
        return SmartUtil.canRefresh(view, anchorPoint);
    }
}
