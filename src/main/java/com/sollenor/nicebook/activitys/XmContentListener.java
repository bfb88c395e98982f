/*
 * Toggles XmActivity's reader menus on a tap in the content view; start, end and page change
 * events do nothing.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import com.sollenor.nicebook.bookdisplay.XmContent;

/**
 * 阅读内容事件监听
 */
public final class XmContentListener implements XmContent.ContentListener {

    public final XmActivity activity;

    public XmContentListener(XmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentStart() { }

    @Override
    public void onContentEnd() { }

    @Override
    public void onPageChanged() {
    }

    @Override
    public void onContentTapped() {
        // xmSetBasic stands for the menu state. During a hide animation it is still VISIBLE, so a
        // tap then calls hideMenus again.
        if (activity.xmSetBasic.getVisibility() == View.VISIBLE) {
            activity.hideMenus();
        } else {
            activity.showMenus();
        }
    }
}
