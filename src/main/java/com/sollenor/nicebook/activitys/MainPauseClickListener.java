package com.sollenor.nicebook.activitys;

import android.view.View;

import bind.ClickListenerBase;

public final class MainPauseClickListener extends ClickListenerBase {
  public final MainActivity activity;


  /**
   * Forwards clicks from ClickListenerBase to MainActivity.click with the clicked view.
   */
  public MainPauseClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebounceClick(View view) {
    activity.click(view);
  }
}
