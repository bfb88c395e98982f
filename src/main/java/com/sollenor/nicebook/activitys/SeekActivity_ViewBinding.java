/*
 * Finds each view SeekActivity needs in the given root, casts it to the field's type and stores it
 * on the activity. It also attaches a debouncing listener to five clickable views, and each of
 * these listeners forwards to SeekActivity.click. The clickable views are kept in final fields so
 * that unbind can remove their listeners. SeekActivity.bindViews constructs the binding with the
 * activity's root view.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.thirdview.XmSigns;
import com.sollenor.nicebook.xmcustom.XmLoad;

public class SeekActivity_ViewBinding implements Unbinder {
  /**
   * The five clickable views are held only so that unbind can reach them.
   */
  public final View seekNoneView;

  public final View seekReturnView;

  public final View seekCleanEdtView;

  public final View situationDoneView;

  public final View otherChowkView;

  @UiThread
  public SeekActivity_ViewBinding(final SeekActivity target, View source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, and
    // castView checks the found view against the expected class.
    target.seekEte = Utils.castView(Utils.findRequiredView(source, R.id.seekEte, "field 'seekEte'"), R.id.seekEte, "field 'seekEte'", EditText.class);
    // For views that are both fields and click targets, one lookup serves both purposes: the view
    // is cast into the field, kept for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.seekNone, "field 'seekNone' and method 'click'");
    target.seekNone = Utils.castView(view, R.id.seekNone, "field 'seekNone'", ImageView.class);
    seekNoneView = view;
    view.setOnClickListener(new ClickNoneListener(target));
    view = Utils.findRequiredView(source, R.id.seekReturn, "field 'seekReturn' and method 'click'");
    target.seekReturn = Utils.castView(view, R.id.seekReturn, "field 'seekReturn'", ImageView.class);
    seekReturnView = view;
    view.setOnClickListener(new ClickReturnListener(target));
    target.seekMayLikes = Utils.castView(Utils.findRequiredView(source, R.id.seekMayLikes, "field 'seekMayLikes'"), R.id.seekMayLikes, "field 'seekMayLikes'", RecyclerView.class);
    target.seekResponses = Utils.castView(Utils.findRequiredView(source, R.id.seekResponses, "field 'seekResponses'"), R.id.seekResponses, "field 'seekResponses'", RecyclerView.class);
    target.seekTrack = Utils.castView(Utils.findRequiredView(source, R.id.seekTrack, "field 'seekTrack'"), R.id.seekTrack, "field 'seekTrack'", RecyclerView.class);
    target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    view = Utils.findRequiredView(source, R.id.seekCleanEdt, "field 'seekCleanEdt' and method 'click'");
    target.seekCleanEdt = Utils.castView(view, R.id.seekCleanEdt, "field 'seekCleanEdt'", ImageView.class);
    seekCleanEdtView = view;
    view.setOnClickListener(new ClickCleanListener(target));
    target.seekSigns = Utils.castView(Utils.findRequiredView(source, R.id.seekSigns, "field 'seekSigns'"), R.id.seekSigns, "field 'seekSigns'", XmSigns.class);
    target.seekHeatSigns = Utils.castView(Utils.findRequiredView(source, R.id.seekHeatSigns, "field 'seekHeatSigns'"), R.id.seekHeatSigns, "field 'seekHeatSigns'", XmSigns.class);
    target.seekBeforeReverse = Utils.castView(Utils.findRequiredView(source, R.id.seekBeforeReverse, "field 'seekBeforeReverse'"), R.id.seekBeforeReverse, "field 'seekBeforeReverse'", TextView.class);
    // seekScrollBase is typed as a plain View, so no cast is needed.
    target.seekScrollBase = Utils.findRequiredView(source, R.id.seekScrollBase, "field 'seekScrollBase'");
    // situationDone and otherChowk are click targets only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.situationDone, "method 'click'");
    situationDoneView = view;
    view.setOnClickListener(new ClickDoneListener(target));
    view = Utils.findRequiredView(source, R.id.otherChowk, "method 'click'");
    otherChowkView = view;
    view.setOnClickListener(new ClickChowkListener(target));
  }

  @Override
  public void unbind() {
    // Only the listeners are removed; the views stay assigned to the fields on SeekActivity.
    seekNoneView.setOnClickListener(null);
    seekReturnView.setOnClickListener(null);
    seekCleanEdtView.setOnClickListener(null);
    situationDoneView.setOnClickListener(null);
    otherChowkView.setOnClickListener(null);
  }
}
