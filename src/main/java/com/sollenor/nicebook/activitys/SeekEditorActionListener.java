/*
 * Starts a search from SeekActivity's search box when the keyboard sends, finishes or presses
 * Enter. It shows the loading view and passes the box text to searchKeyword.
 */
package com.sollenor.nicebook.activitys;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollenor.nicebook.normalkit.WordContainer;

/**
 * 搜索框键盘回车事件监听器
 */
public final class SeekEditorActionListener implements TextView.OnEditorActionListener {

    public final SeekActivity activity;

    public SeekEditorActionListener(SeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // IME actions may arrive with a null event, so the event is checked before its key is
        // read. For Enter only the key-down counts, so one press does not search twice.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction())) {
            // The container is closed before the search starts. The query is trimmed, so
            // surrounding spaces never reach searchKeyword.
            WordContainer.containerOff(activity.seekEte);
            activity.xmLoad.showLoading();
            activity.searchKeyword(activity.seekEte.getText().toString().trim());
            // Returning true marks the action as handled; other actions return false and keep
            // their default handling. A box holding only spaces still searches, with an empty
            // string.
            result = true;
        }
        return result;
    }
}
