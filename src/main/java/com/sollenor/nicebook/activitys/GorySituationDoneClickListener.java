/*
 * Routes a debounced click on the situationDone view to GoryActivity.clickItem rather than click,
 * and clickItem closes the screen.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GorySituationDoneClickListener extends DebouncingOnClickListener {
  public final GoryActivity activity;


  public GorySituationDoneClickListener(GoryActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickItem(view);
  }
}
