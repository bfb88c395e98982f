/*
 * Lays out its children in rows: each tag goes right of the previous one with spacing between, and
 * a tag that does not fit starts a new row. onMeasure and onLayout run the same wrapping walk, so
 * the height measured matches the rows placed. setTags rebuilds the children from a list of
 * strings and gives each its index and the current listener.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sollenor.nicebook.normalkit.RoofInfos;

import java.util.List;

/**
 * Tag flow (search hot words, search history, a book's tags): one XmTags per text, laid out left
 * to right and wrapped into rows.
 */
public class XmSigns extends ViewGroup {
    /**
     * Used both between tags in a row and between rows.
     */
    public final int spacing = RoofInfos.dp2Px(8);
    public XmTags.TagClickListener listener;

    public XmSigns(Context context) {
        super(context);
    }

    public XmSigns(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener field is copied into each new tag, so a listener set earlier carries over to
     * rebuilt tags.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            XmTags tag = new XmTags(getContext());
            tag.position = i;
            tag.listener = listener;
            tag.setText(tags.get(i));
            addView(tag);
        }
    }

    /**
     * Also updates tags already added, so this may be called before or after setTags.
     */
    public void setOnTagClickListener(XmTags.TagClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((XmTags) getChildAt(i)).listener = listener;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        // AT_MOST caps a tag at the row width, so an overlong tag is limited to one full row.
        int childSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check puts the first tag of a row in place even when too wide. With 300
            // available and three 120-wide tags, x reaches 128 then 256, and 256 + 120 > 300 wraps
            // the third.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Spacing is added below a row only on a wrap, so no gap is counted under the last row.
        int height = getPaddingTop() + y + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measure walk with the final width, so rows break at the same tags as
        // measured.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
