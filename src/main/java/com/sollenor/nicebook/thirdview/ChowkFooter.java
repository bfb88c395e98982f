/*
 * Keeps one highlighted tab in a row of ChowkFootSection children. onFinishInflate collects the
 * children in order and gives each a click listener that holds its index, and a click, a ViewPager
 * page change or setCurrentItem then moves the highlight. All three paths share currentIndex and
 * sections, clear the old section before selecting the new one, and pass the index to the
 * listener. Inflation must finish before any of them runs, or sections is empty and the lookup
 * throws.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.FooterSelectionHandler;

import java.util.ArrayList;

public class ChowkFooter extends LinearLayout implements ViewPager.OnPageChangeListener {
    public static final int START_INDEX = 0;
    /**
     * Filled only by onFinishInflate; a section's position here equals its child index.
     */
    public final ArrayList<ChowkFootSection> sections = new ArrayList<>();
    /**
     * Starts at 0, so after inflation the first section is highlighted if any exist.
     */
    public int currentIndex = START_INDEX;
    public OnItemSelectedListener listener;

    //如果使用了listener的话
    //就必须实现OnItemSelectedListener接口
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The callbacks cast this to FooterSelectionHandler, so a listener that is not one fails
        // with ClassCastException on the first selection.
        this.listener = listener;
    }

    public ChowkFooter(Context context) {
        this(context, null);
    }

    public ChowkFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChowkFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //初始化数据
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChowkFootData);
        a.getBoolean(R.styleable.ChowkFootData_cfSmooth, false);
        a.recycle();

    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final int childCount;
        final ArrayList<ChowkFootSection> sections;
        int i;

        sections = this.sections;
        // Cleared first, so a second inflate pass does not keep stale sections.
        sections.clear();
        childCount = this.getChildCount();
        if (childCount == 0) {
            return;
        }

        i = 0;
        while (i < childCount) {
            final View childView = this.getChildAt(i);

            // Every child must be a section, because the index passed to SectionClickListener must
            // match the section's index in the list.
            if (!(childView instanceof ChowkFootSection)) {
                throw new IllegalArgumentException("Bottom error");
            }

            {
                final ChowkFootSection section = (ChowkFootSection) childView;

                sections.add(section);
                //添加点击事件
                section.setOnClickListener(new SectionClickListener(i));
            }

            i++;
        }

        //初始化当前选中项
        if (this.currentIndex < sections.size()) {
            // Only the initial highlight is set here; the listener is not notified.
            sections.get(this.currentIndex).setSectionSelected(true);
        }
    }

    /**
     * Deselects only the section at currentIndex, so callers must call this before they overwrite
     * currentIndex.
     */
    public final void clearSelection() {
        if (this.currentIndex < this.sections.size()) {
            // The isSelected check skips the update when that section is not highlighted.
            if (this.sections.get(this.currentIndex).isSelected()) {
                this.sections.get(this.currentIndex).setSectionSelected(false);
            }
        }
    }

    //成员点击事件
    public final class SectionClickListener implements OnClickListener {
        /**
         * Fixed at inflate time; onClick uses it both as the listener argument and as the index
         * into sections.
         */
        public final int position;

        public SectionClickListener(int position) {
            this.position = position;
        }

        /**
         * Notifies before the highlight moves, so during the callback currentIndex still holds the
         * previous tab.
         */
        @Override
        public final void onClick(View v) {
            //通知选中监听
            if (listener != null) {
                ((FooterSelectionHandler) listener).onItemSelected(position);
            }
            //清除之前选中
            clearSelection();
            //赋值最新Index
            currentIndex = position;
            //选中新项
            sections.get(position).setSectionSelected(true);
        }
    }

    //----------------滑动切换

    //接口回调监听
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Scroll progress is ignored; only onPageSelected changes the highlight.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }

    /**
     * Unlike a click, this path highlights the new section before it notifies. A position at or
     * beyond the section count makes sections.get throw.
     */
    @Override
    public final void onPageSelected(int position) {
        //清除之前选中
        clearSelection();
        //新选中
        sections.get(position)
                .setSectionSelected(true);

        //通知选中监听
        if (listener != null) {
            ((FooterSelectionHandler) listener).onItemSelected(position);
        }

        // Assigned last because clearSelection reads currentIndex. Setting it earlier would clear
        // the new section instead of the old one.
        currentIndex = position;
    }

    /**
     * Follows the same order as a click. An item outside 0 to sections.size() - 1 throws from
     * sections.get.
     */
    public void setCurrentItem(int item) {

        //通知选中监听
        if (listener != null) {
            final ChowkFootSection section = sections.get(item);
            ((FooterSelectionHandler) listener).onItemSelected(item);
        }

        //清除之前选中
        clearSelection();
        //赋值最新Index
        currentIndex = item;
        //选中新项
        sections.get(item).setSectionSelected(true);
    }

    /**
     * 选中项监听接口
     */
    public interface OnItemSelectedListener {
    }
}
