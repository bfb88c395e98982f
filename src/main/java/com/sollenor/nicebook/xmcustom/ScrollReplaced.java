/*
 * A ScrollView that notes whether a finger is down and derives a scroll state from it. Movement
 * during touch counts as touch scrolling and movement after release as a fling. A main-thread
 * handler polls every 80 ms until scrollY stops changing, then sets the state to idle. Each scroll
 * change also sends the new top offset to the listener, which is cast to RackerFragment.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.snippet.RackerFragment;

public class ScrollReplaced extends ScrollView {
    public boolean touchActive = false;
    /**
     * Written only through setScrollState; other code may read it.
     */
    public int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    public ScrollListener scrollListener;

    public interface ScrollListener {
    }

    public ScrollReplaced(Context context) {
        super(context);
    }

    public ScrollReplaced(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrollReplaced(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every gesture reaches onInterceptTouchEvent, including gestures that a child
            // consumes, so touchActive is set here.
            touchActive = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A gesture that a child handles ends here and never reaches onTouchEvent.
            touchActive = false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touchActive) {
            // While a finger is down, any movement counts as touch scrolling.
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            // Movement without a finger counts as a fling. The pending poll is replaced, so the
            // idle check starts again 80 ms after the latest change.
            setScrollState(OnScrollListener.SCROLL_STATE_FLING);
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessageDelayed(1, 80);
        }

        // t is the new vertical offset in pixels.
        if (scrollListener != null) {
            ((RackerFragment) scrollListener).updateBackgroundColor(t);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Release starts the poll that later settles the state to idle.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessageDelayed(1, 80);
        }

        return super.onTouchEvent(event);
    }

    private void setScrollState(int newState) {
        // A repeated state is ignored.
        if (scrollState == newState) return;
        scrollState = newState;
    }

    public static void settleScroll(ScrollReplaced view) {
        view.setScrollState(OnScrollListener.SCROLL_STATE_IDLE);

    }

    // Polls the scroll position until it stops changing, then reports the idle state.
    public final Handler scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Starting at Integer.MIN_VALUE keeps the first poll from matching a real offset, so at
        // least two polls run.
        private int lastScrollY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) return false;

            ScrollReplaced view = ScrollReplaced.this;
            final int scrollY = view.getScrollY();

            // Example: with no finger down, polls reading 300 and then 300 settle to idle, while
            // 300 and then 280 schedule another poll. A finger still down keeps the polling going.
            if (view.touchActive || lastScrollY != scrollY) {
                lastScrollY = scrollY;
                final Handler handler = view.scrollHandler;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 80);

            } else {
                // Resetting the sentinel makes the next round again need two matching polls.
                lastScrollY = Integer.MIN_VALUE;
                ScrollReplaced.settleScroll(view);
            }
            return true;
        }
    });

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
