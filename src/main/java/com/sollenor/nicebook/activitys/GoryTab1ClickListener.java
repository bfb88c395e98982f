package com.sollenor.nicebook.activitys;

import android.view.View;

import bind.ClickListenerBase;

public final class GoryTab1ClickListener extends ClickListenerBase {
  public final GoryActivity activity;


  /**
   * Forwards clicks from ClickListenerBase to GoryActivity.click with the clicked view.
   */
  public GoryTab1ClickListener(GoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebounceClick(View view) {
    activity.click(view);
  }
}
