/*
 * Passes each debounced click on trackNull, wired in TrackActivity_ViewBinding, to
 * TrackActivity.click, which opens the clear-all confirm.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrackNullClickListener extends DebouncingOnClickListener {
  public final TrackActivity activity;

  public TrackNullClickListener(TrackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
