/*
 * Draws a draggable scroll handle and a section bubble beside a RecyclerView. Two paths move the
 * handle: the scroll listener maps the list's scroll offset to a 0–1 proportion, while a drag maps
 * the finger's y to both the handle and a list position. The handle's selected state marks a drag
 * in progress and keeps the two paths apart. recyclerView must be set and scrollListener added to
 * it by the caller; the hider runnable fades the handle one second after scrolling or dragging
 * stops.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.RoofInfos;

/**
 * Fast scroller beside a SoonArrive list. The handle (handleView) shows while the list scrolls and
 * can be dragged to jump through the list; while dragging, the bubble (bubbleView) shows the
 * section text of an adapter that is a SectionIndexerAdapter.
 */
public class SoonScroller extends LinearLayout {

    public interface SectionIndexerAdapter {
        String getSectionText(int position);
    }

    public RecyclerView recyclerView;
    public SectionIndexerAdapter sectionIndexer;
    public TextView bubbleView;
    public View handleView;
    public ViewPropertyAnimator bubbleAnimator, handleAnimator;
    /**
     * Posted with a delay to fade the handle and removed when a new scroll or drag starts, so only
     * the last stop hides it.
     */
    public final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hideScrollbar();
        }
    };
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // While the handle is dragged, the drag positions it.
            if (!handleView.isSelected()) {
                setViewPositions(getScrollProportion(recyclerView));
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // A finger scroll on the list cancels a pending hide and shows the handle at once.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                removeCallbacks(hider);
                showScrollbar();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !handleView.isSelected()) {
                // A fling that settles also schedules the hide, but not while the handle is held,
                // since the drag's own up event schedules it.
                postDelayed(hider, 1000);
            }
        }
    };

    public SoonScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added bubble first, so the bubble sits to the left of the handle in the
        // horizontal row.
        setOrientation(HORIZONTAL);
        bubbleView = new TextView(context);
        bubbleView.setTextColor(Color.WHITE);
        bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bubbleView.setGravity(Gravity.CENTER);
        bubbleView.setPadding(RoofInfos.dp2Px(12), RoofInfos.dp2Px(6), RoofInfos.dp2Px(12), RoofInfos.dp2Px(6));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(getResources().getColor(R.color.xm_backgroud_00c897));
        bubble.setCornerRadius(RoofInfos.dp2Px(8));
        bubbleView.setBackground(bubble);
        bubbleView.setVisibility(GONE);
        addView(bubbleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        handleView = new View(context);
        GradientDrawable handle = new GradientDrawable();
        handle.setColor(getResources().getColor(R.color.xm_backgroud_999999));
        handle.setCornerRadius(RoofInfos.dp2Px(3));
        handleView.setBackground(handle);
        handleView.setVisibility(GONE);
        // The handle is 6 by 48 dp; setViewPositions reads this fixed height from its layout
        // params.
        LayoutParams handleParams = new LayoutParams(RoofInfos.dp2Px(6), RoofInfos.dp2Px(48));
        handleParams.leftMargin = RoofInfos.dp2Px(8);
        handleParams.rightMargin = RoofInfos.dp2Px(4);
        addView(handleView, handleParams);
    }

    public void setSectionIndexer(SectionIndexerAdapter sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /**
     * Places the scroller over the end edge of the list, the full height of the parent.
     */
    public void setLayoutParams(ViewGroup parent) {
        if (parent instanceof FrameLayout) {
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public float getScrollProportion(RecyclerView recyclerView) {
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        // Offset over scrollable distance: offset 500, range 3000, extent 1000 gives 500 / 2000 =
        // 0.25. A list that fits (range not above extent) gives 0, which also avoids dividing by
        // zero.
        return range > extent ? offset / (float) (range - extent) : 0F;
    }

    /**
     * Moves the handle to the proportion (0 top, 1 bottom) of the height; the bubble's bottom
     * follows the handle's bottom.
     */
    public void setViewPositions(float proportion) {
        proportion = Math.max(0F, Math.min(1F, proportion));
        int handleHeight = handleView.getLayoutParams().height;
        // The handle travels height minus its own height, so at 1 it ends flush with the bottom:
        // height 1000 and handle 48 at 0.5 puts it at 476.
        float handleY = proportion * (getHeight() - handleHeight);
        handleView.setY(handleY);
        // Clamped at 0 so a bubble taller than the space above the handle's bottom stays inside
        // the view near the top.
        bubbleView.setY(Math.max(0F, handleY + handleHeight - bubbleView.getHeight()));
    }

    public void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        float proportion = Math.max(0F, Math.min(1F, y / getHeight()));
        // Proportion of the item count, capped at the last item: 200 items and y 300 of height 600
        // give item 100, and y equal to the height gives 200, capped to 199.
        int position = Math.min(count - 1, (int) (proportion * count));
        // An empty adapter gives count 0 and position -1, so nothing scrolls.
        if (position < 0) {
            return;
        }
        recyclerView.scrollToPosition(position);
        if (sectionIndexer != null) {
            bubbleView.setText(sectionIndexer.getSectionText(position));
        }
    }

    public void showScrollbar() {
        // Cancelling a running hide hides the handle (SoonScrollerHideListener), so it is shown
        // after; a list that does not scroll gets no handle.
        if (handleAnimator != null) {
            handleAnimator.cancel();
        }
        // A list whose content is no taller than itself gets no handle.
        if (recyclerView == null || recyclerView.computeVerticalScrollRange() <= recyclerView.getHeight()) {
            return;
        }
        handleView.setVisibility(VISIBLE);
        handleView.setAlpha(1F);
    }

    public void hideScrollbar() {
        handleAnimator = handleView.animate().alpha(0F).setDuration(300).setListener(new SoonScrollerHideListener(this));
    }

    public void showBubble() {
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
        bubbleView.setVisibility(VISIBLE);
        bubbleView.setAlpha(1F);
    }

    public void hideBubble() {
        if (bubbleView.getVisibility() == VISIBLE) {
            // Fades only a shown bubble, so a drag without a section indexer starts no animation.
            bubbleAnimator = bubbleView.animate().alpha(0F).setDuration(100).setListener(new SoonScrollerDismissListener(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the shown handle drags; other touches go to the list below.
                if (handleView.getVisibility() != VISIBLE || event.getX() < handleView.getLeft() - RoofInfos.dp2Px(16)) {
                    return false;
                }
                removeCallbacks(hider);
                showScrollbar();
                handleView.setSelected(true);
                if (sectionIndexer != null) {
                    showBubble();
                }
                // The down point is also the first move.
            case MotionEvent.ACTION_MOVE:
                // The handle follows the finger directly, using y over the full height, while the
                // list is scrolled to match.
                setViewPositions(event.getY() / getHeight());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selected state hands handle positioning back to the scroll
                // listener.
                handleView.setSelected(false);
                postDelayed(hider, 1000);
                hideBubble();
                return true;
        }
        // Other actions, such as a second pointer, fall to the default handling.
        return super.onTouchEvent(event);
    }
}
