/*
 * Turns a RecyclerView into the owner of a companion SoonScroller view. The constructors create
 * the scroller, and on attach it gets a back-reference, a place in the list's parent container and
 * the list's scroll listener. Adapters, visibility and detach are forwarded so the two views stay
 * in step.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;

public class SoonArrive extends RecyclerView {
    public SoonScroller scroller;

    public SoonArrive(@NonNull Context context) {
        super(context);
        scroller =new SoonScroller(context, null);
        scroller.setId(R.id.soon_data);
        // Only this constructor sets layout params; the inflation constructors take them from the
        // layout.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    }

    public SoonArrive(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,  0);
    }

    public SoonArrive(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        scroller =new SoonScroller(context,attrs);
        scroller.setId(R.id.soon_data);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // A non-null adapter that lacks the interface leaves the earlier indexer in place.
        if (adapter instanceof SoonScroller.SectionIndexerAdapter) {
            scroller.setSectionIndexer(((SoonScroller.SectionIndexerAdapter) adapter));
        } else if (adapter == null) {
            scroller.setSectionIndexer(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Mirrored so the scroller is hidden or shown with the list.
        scroller.setVisibility(visibility);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scroller.recyclerView = this;
        // On reattach the scroller is already in a container, so it is only re-laid-out. Otherwise
        // it is added as a sibling in this view's parent.
        if (scroller.getParent() instanceof ViewGroup) {
            scroller.setLayoutParams((ViewGroup) scroller.getParent());
        } else if (getParent() instanceof ViewGroup) {
            ViewGroup container = ((ViewGroup) getParent());
            container.addView(scroller);
            scroller.setLayoutParams(container);
        }
        // Added on each attach; onDetachedFromWindow removes it so the listener does not pile up.
        addOnScrollListener(scroller.scrollListener);
        // Posted so the position is set after the current pass, once the views have sizes.
        scroller.post(() -> scroller.setViewPositions(scroller.getScrollProportion(this)));
    }

    @Override
    public final void onDetachedFromWindow() {
        // The null check keeps a detach without a prior attach from failing.
        if (scroller.recyclerView != null) {
            scroller.recyclerView.removeOnScrollListener(scroller.scrollListener);
            scroller.recyclerView = null;
        }
        super.onDetachedFromWindow();
    }
}
