/*
 * Tracks page-transition state for a navigator and forwards each transition to the matching
 * NavigatorItemView in the CommonNavigator's title container. Each of the four entry points looks
 * up the child at the given position and calls one item callback, passing currentIndex as the
 * second argument. onPageEnter calls onDeselected, onPageLeaving calls onEnter, onPageScrolling
 * calls onLeave, and onPageExit calls onSelected and also scrolls the strip toward the item.
 * enterFlags and leaveOffsets record per-position results, and onPageScrolling's gate reads
 * leaveOffsets back. The public index, state and flag fields are read as they stand and default to
 * 0 and false.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import app.navigator.NavigatorItemView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 滚动导航助手
 *
 */
public final class ScrollNavigatorHelper {
    /**
     * Every callback casts this to CommonNavigator, so it must be one. When it is null, the item
     * callbacks and the auto-scroll are skipped, but enterFlags and leaveOffsets are still
     * updated.
     */
    public ScrollNavigatorHelper.NavigatorScrollListener scrollListener;
    /**
     * When true, the gates in onPageLeaving and onPageScrolling always pass.
     */
    public boolean followTouch;
    public int currentIndex;
    public int selectedIndex;
    /**
     * onPageLeaving passes a position equal to this. onPageScrolling passes neighbours at
     * lastIndex - 1 and lastIndex + 1 unless their stored offset is exactly 1.0.
     */
    public int lastIndex;
    public int scrollState;
    public float positionOffset;
    /**
     * Set to true by onPageEnter and to false by onPageExit for the given position.
     */
    public final SparseBooleanArray enterFlags = new SparseBooleanArray();
    /**
     * Holds per-position offsets. onPageLeaving stores 1 - offset and onPageScrolling stores the
     * raw offset; the neighbour test reads it with a default of 0.
     */
    public final SparseArray<Float> leaveOffsets = new SparseArray<>();

    public final void onPageEnter(int position) {
        NavigatorScrollListener listener = this.scrollListener;
        if (listener != null) {
            int current = this.currentIndex;
            CommonNavigator navigator = (CommonNavigator)listener;
            ViewGroup container = navigator.getTitleContainer();
            if (container != null) {
                View child = container.getChildAt(position);
                if (child instanceof NavigatorItemView) {
                    ((NavigatorItemView)child).onDeselected(position, current);
                }
            }
        }

        // The flag is recorded even when no listener or container is present.
        this.enterFlags.put(position, true);
    }

    public final void onPageLeaving(int position, float offset, boolean refresh, boolean forceLeave) {
        // The gate passes when follow-touch is on, the position equals lastIndex, scrollState is
        // 1, or forceLeave is set; otherwise nothing is called or stored.
        if (this.followTouch || position == this.lastIndex || this.scrollState == 1 || forceLeave) {
            NavigatorScrollListener listener = this.scrollListener;
            if (listener != null) {
                int current = this.currentIndex;
                CommonNavigator navigator = (CommonNavigator)listener;
                ViewGroup container = navigator.getTitleContainer();
                if (container != null) {
                    View child = container.getChildAt(position);
                    if (child instanceof NavigatorItemView) {
                        ((NavigatorItemView)child).onEnter(position, current, offset, refresh);
                    }
                }
            }

            // Stores the complement, so offset 0.3 records 0.7. A position that left completely
            // (offset 0) is stored as 1.0, which later blocks only onPageScrolling's neighbour
            // term for that position.
            this.leaveOffsets.put(position, 1.0f - offset);
        }
    }

    public final void onPageScrolling(int position, float offset, boolean refresh, boolean forceScroll) {
        // && binds tighter than ||, so the neighbour test is a single term. With lastIndex 3,
        // position 2 or 4 passes only if its stored offset is not exactly 1.0, and a position with
        // no entry reads as 0 and passes. Any other term passes on its own.
        if (this.followTouch || position == this.selectedIndex || this.scrollState == 1 ||
                        (position == this.lastIndex -1 || position == this.lastIndex + 1) &&
                                this.leaveOffsets.get(position, 0.0f) != 1.0F || forceScroll) {

            NavigatorScrollListener listener = this.scrollListener;
            if (listener != null) {
                int current = this.currentIndex;
                CommonNavigator navigator = (CommonNavigator)listener;
                ViewGroup container = navigator.getTitleContainer();
                if (container != null) {
                    View child = container.getChildAt(position);
                    if (child instanceof NavigatorItemView) {
                        ((NavigatorItemView)child).onLeave(position, current, offset, refresh);
                    }
                }
            }

            // Stores the raw offset, overwriting any complement that onPageLeaving stored for this
            // position.
            this.leaveOffsets.put(position, offset);
        }

    }

    public final void onPageExit(int position) {
        NavigatorScrollListener listener = this.scrollListener;
        if (listener != null) {
            int current = this.currentIndex;
            CommonNavigator navigator = (CommonNavigator)listener;
            ViewGroup container = navigator.getTitleContainer();
            if (container != null) {
                View child = container.getChildAt(position);
                if (child instanceof NavigatorItemView) {
                    ((NavigatorItemView)child).onSelected(position, current);
                }

                // Auto-scroll runs only when adjust mode and follow touch are off, mScrollView is set
                // and mPositionDataList is not empty.
                if (!navigator.isAdjustMode() && !navigator.isFollowTouch() && navigator.mScrollView != null) {
                    ArrayList positions = navigator.mPositionDataList;
                    if (positions.size() > 0) {
                        // The position is clamped to mPositionDataList's last index, so a larger
                        // position uses the last entry.
                        PositionData data = (PositionData)positions.get(Math.min(positions.size() - 1, position));
                        HorizontalScrollView scrollView;
                        int scrollTo;
                        if (navigator.isEnablePivotScroll()) {
                            // Target x is the entry's midpoint minus the scroll view's width times
                            // the scroll pivot. Example: mLeft=100, mRight=200, width 400, pivot 0.5
                            // gives 150 - 200 = -50, which HorizontalScrollView clamps to 0.
                            float center = (data.mRight - data.mLeft) / 2 + data.mLeft - (float)navigator.mScrollView.getWidth() * navigator.getScrollPivotX();
                            scrollView = navigator.mScrollView;
                            // The half-width is computed in integer division before the float
                            // math, so mLeft=100 and mRight=201 give a center of 150, not 150.5.
                            // The (int) cast then truncates toward zero.
                            scrollTo = (int)center;
                            // isSmoothScroll chooses between an animated scroll and an immediate
                            // jump; both go to the same x.
                            if (!navigator.isSmoothScroll()) {
                                scrollView.scrollTo(scrollTo, 0);
                            } else {
                                scrollView.smoothScrollTo(scrollTo, 0);
                            }
                        } else {
                            int scrollX = navigator.mScrollView.getScrollX();
                            scrollTo = data.mLeft;
                            int visibleRight;
                            //当前滚动位置超过条目左边界时，滚动到左边界
                            if (scrollX > scrollTo) {
                                if (!navigator.isSmoothScroll()) {
                                    navigator.mScrollView.scrollTo(scrollTo, 0);
                                } else {
                                    navigator.mScrollView.smoothScrollTo(scrollTo, 0);
                                }
                            } else {
                                //否则若条目右边界超出可见区域，则滚动使右边界与可见区域右侧对齐
                                visibleRight = navigator.getWidth() + navigator.mScrollView.getScrollX();
                                scrollTo = data.mRight;
                                if (visibleRight < scrollTo) {
                                    if (!navigator.isSmoothScroll()) {
                                        // The visible span uses the navigator's width, not the
                                        // scroll view's. Example: width 300, scrollX 0, mLeft 250,
                                        // mRight 400; 0 is not above 250 and 300 < 400, so the
                                        // target is 400 - 300 = 100.
                                        navigator.mScrollView.scrollTo(scrollTo - navigator.getWidth(), 0);
                                    } else {
                                        scrollView = navigator.mScrollView;
                                        visibleRight = scrollTo - navigator.getWidth();
                                        scrollView.smoothScrollTo(visibleRight, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The flag is cleared even when there is no listener or container.
        this.enterFlags.put(position, false);
    }


    public void setNavigatorScrollListener(ScrollNavigatorHelper.NavigatorScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Has no methods; it only types the object held in scrollListener, which the callbacks cast to
     * CommonNavigator.
     */
    public interface NavigatorScrollListener { }
}
