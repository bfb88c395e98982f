package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainPicClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;


  /**
   * Forwards clicks from DebouncingOnClickListener to MainActivity.click with the clicked view.
   */
  public MainPicClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
