package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GoryTab4ClickListener extends DebouncingOnClickListener {
  public final GoryActivity activity;


  /**
   * Forwards clicks from DebouncingOnClickListener to GoryActivity.click with the clicked view.
   */
  public GoryTab4ClickListener(GoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
