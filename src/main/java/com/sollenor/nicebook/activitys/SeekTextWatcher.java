/*
 * Keeps SeekActivity's search screen in step with the box text, reacting only in onTextChanged.
 * Empty text shows seekReturn and the scroll area and hides seekNone, the loader and the track.
 * Non-empty text shows seekNone, hides seekReturn and asks the presenter for suggestions, unless
 * suggestPicked marks the change as coming from a tag tap.
 */
package com.sollenor.nicebook.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.contract.SeekContract;

/**
 * 搜索编辑框值变更监听器
 */
public final class SeekTextWatcher implements TextWatcher {

    public final SeekActivity activity;

    public SeekTextWatcher(SeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both take the reset branch.
        if (TextUtils.isEmpty(s)) {
            activity.seekReturn.setVisibility(View.VISIBLE);
            activity.seekNone.setVisibility(View.GONE);
            activity.xmLoad.setVisibility(View.GONE);
            activity.seekScrollBase.setVisibility(View.VISIBLE);
            activity.seekTrack.setVisibility(View.GONE);
            // This branch leaves suggestPicked unchanged; only the non-empty branch clears it.
            activity.xmLoad.showCurrent();
        } else {
            // suggestPicked suppresses suggestions for one change only, such as the text set by a
            // tag tap. It is cleared afterwards so typing suggests again.
            if (!activity.suggestPicked) {
                ((SeekContract) activity.presenter).loadResponseSheet(s.toString());
            }
            activity.seekNone.setVisibility(View.VISIBLE);
            activity.seekReturn.setVisibility(View.GONE);
            activity.suggestPicked = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
