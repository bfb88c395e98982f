package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BoardHoleClickListener extends DebouncingOnClickListener {
  public final BoardActivity activity;


  /**
   * Forwards clicks from DebouncingOnClickListener to BoardActivity.click with the clicked view.
   */
  public BoardHoleClickListener(BoardActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
