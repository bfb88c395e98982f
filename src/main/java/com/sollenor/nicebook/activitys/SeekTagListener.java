/*
 * Runs a search when a tag in SeekActivity is chosen. The tag text fills the search box, the
 * loading view replaces the suggestion area, and searchKeyword is called with that text. Dismiss
 * and reset events are ignored.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import com.sollenor.nicebook.normalkit.WordContainer;
import com.sollenor.nicebook.thirdview.XmTags;

/**
 * 标签点击事件监听器
 */
public final class SeekTagListener implements XmTags.TagClickListener {

    public final SeekActivity activity;

    public SeekTagListener(SeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(int position, String tagTxt) {
        // Set before setText, so that SeekTextWatcher skips the suggestion request this text
        // change would otherwise trigger.
        activity.suggestPicked = true;
        WordContainer.containerOff(activity.seekEte);
        activity.seekEte.setText(tagTxt);
        // Places the cursor at the end of the inserted tag text.
        activity.seekEte.setSelection(tagTxt.length());
        activity.xmLoad.showLoading();
        activity.xmLoad.setVisibility(View.VISIBLE);
        activity.seekScrollBase.setVisibility(View.GONE);
        activity.seekTrack.setVisibility(View.GONE);
        activity.searchKeyword(tagTxt);
    }

    @Override
    public void onTagDismissed() { }

    @Override
    public void onTagReset() { }
}
