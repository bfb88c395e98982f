/*
 * Passes each debounced click on the situationDone view, wired in XmActivity_ViewBinding, to
 * XmActivity.click with that view.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SituationDoneClickListener extends DebouncingOnClickListener {
  public final XmActivity activity;

  public SituationDoneClickListener(XmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
