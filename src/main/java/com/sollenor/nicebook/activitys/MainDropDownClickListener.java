package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainDropDownClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;


  /**
   * Forwards clicks from DebouncingOnClickListener to MainActivity.click with the clicked view.
   */
  public MainDropDownClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
