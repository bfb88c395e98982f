package com.sollenor.nicebook.activitys;

import android.view.View;

import bind.ClickListenerBase;

public final class BoardHoleClickListener extends ClickListenerBase {
  public final BoardActivity activity;


  /**
   * Forwards clicks from ClickListenerBase to BoardActivity.click with the clicked view.
   */
  public BoardHoleClickListener(BoardActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebounceClick(View view) {
    activity.click(view);
  }
}
