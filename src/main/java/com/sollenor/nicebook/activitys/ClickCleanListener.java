/*
 * Forwards clicks on the seekCleanEdt view to SeekActivity.click, with ButterKnife's debouncing
 * base dropping rapid repeat clicks first.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickCleanListener extends DebouncingOnClickListener {
  public final SeekActivity target;

  public ClickCleanListener(SeekActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.click(view);
  }
}
