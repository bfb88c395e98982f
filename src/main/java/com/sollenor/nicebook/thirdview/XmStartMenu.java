/*
 * A slide-in side menu laid over an activity's content. The constructor sizes the menu to 7/9 of
 * the window width and adds a dim, tap-absorbing mask to the first child of the content frame.
 * setViewOf then adds the menu view and attaches this layout to the content frame, scrolled out by
 * menuWidth so it starts hidden. close animates the menu back out with the Scroller, which is
 * driven frame by frame from computeScroll, and hides the mask. While open is true, touch-down
 * events are consumed.
 */
package com.sollenor.nicebook.thirdview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.popup.MenuClickListener;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.RoofInfos;

public class XmStartMenu extends RelativeLayout {
    public View menuView;
    public int screenWidth;
    public Scroller scroller = null;
    public int menuWidth;
    public boolean scrolling = false;
    public Context context;
    public View maskView;
    public boolean open = false;
    public Location location = Location.LEFT;
    public final  int animDuration = 600;

    public enum Location {LEFT, RIGHT}

    public XmStartMenu(Context context) {
        this(context, null);
    }

    public XmStartMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XmStartMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.menuWidth = 0;
        this.screenWidth = 0;
        this.context = context;
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.setFocusable(true);
        this.scroller = new Scroller(context);
        this.screenWidth=RoofInfos.getWindowRoofInfo(context)[0];
        // The multiplication comes first so the integer division keeps precision; for example, a
        // 1080-pixel window gives 1080*7/9 = 840.
        menuWidth = this.screenWidth*7/9;

        // The context must be an Activity, or this cast throws, and the content frame must already
        // hold a child view, or getChildAt(0) gives null.
        Activity activity=(Activity) context;
        this.location =location;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent = (ViewGroup) parent.getChildAt(0);
        maskView = new View(activity);
        maskView.setBackgroundColor(this.context.getResources().getColor(R.color.xm_backgroud_80000000));
        parent.addView(maskView, parent.getLayoutParams());
        maskView.setVisibility(View.GONE);
        maskView.setClickable(true);
        // The mask is clickable, so taps on it never reach the views beneath; what a tap does is
        // left to MenuClickListener.
        maskView.setOnClickListener(new MenuClickListener(this,2));
    }

    //设置显示的view
    public void setViewOf(Activity activity, View menuView) {
        this.menuView = menuView;
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.menuView,layoutParams);
        // The scroll is posted so that it runs after the view is attached; scrolling by +menuWidth
        // for LEFT, or -menuWidth for RIGHT, pushes the menu out of sight, so it starts closed.
        this.menuView.post(() -> scrollTo(location == Location.LEFT ? menuWidth : -menuWidth, 0));
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(this);
        // This cast holds because the content view is a FrameLayout, so addView gave this view
        // FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        switch (location) {
            case LEFT:
                params.gravity = Gravity.LEFT;
                params.leftMargin = 0;
                break;
            case RIGHT:
                params.gravity = Gravity.RIGHT;
                params.rightMargin = 0;
                break;
        }
        // When the activity has a title view, the menu is pushed below it by the roof height.
        TextView textView=activity.findViewById(android.R.id.title);
        if(textView!=null){
            params.topMargin= RoofInfos.heightOfRoof(context);
        }
        this.setLayoutParams(params);
    }

    //scroll滚动的逻辑
    @Override
    public final void computeScroll() {
        // This returns true while the Scroller animation still has frames left, and false once it
        // has finished.
        if (scroller.computeScrollOffset()) {
            //逻辑部分：scrollMenu()之后会触发本方法，不断地再次触发onDraw()，onDraw()又触发本方法
            int currentX = scroller.getCurrX();
            int currentY = scroller.getCurrY();
            scrollTo(currentX, currentY);//执行滚动
            postInvalidate();
            scrolling = true;
        } else {
            scrolling = false;
        }
        super.computeScroll();
    }

    /**
     * 开始滑动
     * @param start 开始位置
     * @param dx x轴方向移动的距离
     * @param duration  时长
     */
    public final void scrollMenu(int start, int dx, int duration) {
        // The flag is set at once so that a close() before the first frame still sees the menu as
        // moving.
        scrolling = true;
        // For example, closing a LEFT menu from scrollX 0 with menuWidth 840 scrolls from 0 to 840
        // over 600 ms.
        scroller.startScroll(start, 0, dx, 0, duration);
        invalidate();
    }

    public final void setMaskVisible(boolean visible) {
        if (visible) {
            maskView.setVisibility(View.VISIBLE);
            Animation alphaAnim = new AlphaAnimation(0f, 1f);
            alphaAnim.setDuration(animDuration);
            maskView.startAnimation(alphaAnim);
        } else {
            // The mask is hidden at once, without the fade used when showing it.
            maskView.setVisibility(View.GONE);
        }
    }
    public final void close() {
        // There is nothing to do when the menu is both closed and still.
        if (!open && !scrolling) {
            return;
        }
        switch (location) {
            case LEFT:
                scrollMenu(getScrollX(), menuWidth, animDuration);
                break;
            case RIGHT:
                scrollMenu(getScrollX(),-menuWidth, animDuration);
                break;
        }
        setMaskVisible(false);
        open = false;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Consuming ACTION_DOWN while open keeps touches on the menu from reaching the views under
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && open) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
    /**
     * menuWidth is kept equal to the layout width so later scroll distances match it; this needs
     * layout params, so call it after setViewOf.
     */
    public void setVWidth(int width){
        ViewGroup.LayoutParams layoutParams=this.getLayoutParams();
        layoutParams.width=width;
        this.menuWidth=width;
        this.setLayoutParams(layoutParams);
    }
}
