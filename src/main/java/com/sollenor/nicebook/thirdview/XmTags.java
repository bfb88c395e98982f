package com.sollenor.nicebook.thirdview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.RoofInfos;

/**
 * One tag of an XmSigns flow: a rounded text chip. A touch starts a ripple from the touch point
 * (animValue is its radius, driven by TagsRippleUpdateListener); a tap reports position and text.
 */
public class XmTags extends TextView {

    /**
     * The tag events of XmSigns: onTagReset when a touch goes down on a tag (its ripple restarts),
     * onTagDismissed when that touch ends, onTagSelected when the tag is tapped.
     */
    public interface TagClickListener {
        void onTagSelected(int position, String text);

        void onTagReset();

        void onTagDismissed();
    }

    /**
     * Current ripple radius in pixels, written by TagsRippleUpdateListener; 0 draws nothing.
     */
    public float animValue;
    public int position;
    public TagClickListener listener;
    /**
     * Ripple centre from the last down, in this view's coordinates.
     */
    public float touchX, touchY;
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XmTags(Context context) {
        super(context);
        // Clickable, so the superclass onTouchEvent turns a tap into performClick.
        setClickable(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(context.getResources().getColor(R.color.xm_backgroud_666666));
        setPadding(RoofInfos.dp2Px(12), RoofInfos.dp2Px(5), RoofInfos.dp2Px(12), RoofInfos.dp2Px(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.xm_backgroud_F5F5F5));
        background.setCornerRadius(RoofInfos.dp2Px(14));
        setBackground(background);
        // Black with alpha 0x22, so the chip colour and the text stay visible under the ripple.
        ripplePaint.setColor(0x22000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // The ripple grows to the farthest corner, then TagsRippleUpdateListener clears it.
                float maxDis = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
                // A 100 x 40 tag touched at (30, 10) grows its ripple to hypot(70, 30), about 76
                // px, in 300 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0F, maxDis).setDuration(300);
                animator.addUpdateListener(new TagsRippleUpdateListener(this, maxDis));
                animator.start();
                if (listener != null) {
                    listener.onTagReset();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTagDismissed();
                }
                break;
        }
        // Always handed on to the superclass, so pressed state and click handling still work; the
        // listener calls come on top.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Reported before super.performClick, so the listener runs ahead of any OnClickListener.
        if (listener != null) {
            listener.onTagSelected(position, getText().toString());
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the ripple lies over both background and text.
        if (animValue > 0) {
            canvas.drawCircle(touchX, touchY, animValue, ripplePaint);
        }
    }
}
