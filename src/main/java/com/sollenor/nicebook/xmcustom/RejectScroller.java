/*
 * A ViewPager that ignores touch: it never intercepts and never consumes events, so swipes can't
 * turn its pages and paging is left to code.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RejectScroller extends ViewPager {

    public RejectScroller(Context context) {
        super(context);
    }

    public RejectScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets every event pass on to the children.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
