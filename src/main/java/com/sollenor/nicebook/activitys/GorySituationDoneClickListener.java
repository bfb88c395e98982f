package com.sollenor.nicebook.activitys;

import android.view.View;

import bind.ClickListenerBase;

public final class GorySituationDoneClickListener extends ClickListenerBase {
  public final GoryActivity activity;


  /**
   * Forwards clicks to GoryActivity.clickItem, not click, with the clicked view.
   */
  public GorySituationDoneClickListener(GoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebounceClick(View view) {
    activity.clickItem(view);
  }
}
