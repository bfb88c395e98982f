/*
 * A NestedScrollView that reports each new vertical offset to a NestScrollListener set through
 * setXmNestListener.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.sollenor.nicebook.snippet.MinClassicFragment;

import reader.NestScrollListener;

public class XmNestScrol extends NestedScrollView {
    /**
     * Null until set, so scrolling that happens earlier is not reported.
     */
    public NestScrollListener listener;

    public XmNestScrol(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public XmNestScrol(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public XmNestScrol(Context context) {
        super(context);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener (MinClassicFragment) is told the new vertical offset.
        if (listener != null) {
            listener.onScrollY(t);
        }
    }

    /**
     * Passing null stops the reports.
     */
    public void setXmNestListener(NestScrollListener listener) {
        this.listener = listener;
    }
}
