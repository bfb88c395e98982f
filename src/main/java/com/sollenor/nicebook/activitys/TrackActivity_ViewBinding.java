/*
 * Binds TrackActivity's views: trackStrips and xmLoad are looked up by id and stored on the
 * activity. trackNull and trackPressDone get debounced listeners that call click. Those two views
 * are kept so unbind can detach their listeners. findRequiredView throws if an id is missing from
 * the layout.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class TrackActivity_ViewBinding implements Unbinder {
  public final View trackNullView;

  public final View trackPressDoneView;

  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    View view;
    // castView checks the found view's class; the description string names the field in any
    // failure message.
    target.trackStrips = Utils.castView(Utils.findRequiredView(source, R.id.trackStrips, "field 'trackStrips'"), R.id.trackStrips, "field 'trackStrips'", RecyclerView.class);
    target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    view = Utils.findRequiredView(source, R.id.trackNull, "method 'click'");
    trackNullView = view;
    view.setOnClickListener(new TrackNullClickListener(target));
    view = Utils.findRequiredView(source, R.id.trackPressDone, "method 'click'");
    trackPressDoneView = view;
    view.setOnClickListener(new TrackPressDoneClickListener(target));
  }

  @Override
  public void unbind() {
    // Only the listeners are removed; the fields set on the activity stay.
    trackNullView.setOnClickListener(null);
    trackPressDoneView.setOnClickListener(null);
  }
}
