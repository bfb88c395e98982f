/*
 * Looks up MainActivity's pager, footer, two audio image views and audio menu by id and casts each
 * into the activity's field. Clicks on the two images and on audioDropDown go through separate
 * debouncing listeners to MainActivity.click. These three views are kept so unbind can remove
 * their listeners. findRequiredView throws if an id is missing from the layout.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.thirdview.ChowkAudioMenu;
import com.sollenor.nicebook.thirdview.ChowkFooter;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The pager and footer are bound without a listener.
    target.xmChowkVp = Utils.castView(Utils.findRequiredView(source, R.id.xmChowkVp, "field 'xmChowkVp'"), R.id.xmChowkVp, "field 'xmChowkVp'", ViewPager.class);
    target.chowkFopter = Utils.castView(Utils.findRequiredView(source, R.id.chowkFopter, "field 'chowkFopter'"), R.id.chowkFopter, "field 'chowkFopter'", ChowkFooter.class);
    View view;
    // The same view fills the chowkAudioPic field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.chowkAudioPic, "field 'chowkAudioPic' and method 'click'");
    target.chowkAudioPic = Utils.castView(view, R.id.chowkAudioPic, "field 'chowkAudioPic'", ImageView.class);
    chowkAudioPicView = view;
    view.setOnClickListener(new MainPicClickListener(target));
    view = Utils.findRequiredView(source, R.id.chowkAudioPause, "field 'chowkAudioPause' and method 'click'");
    target.chowkAudioPause = Utils.castView(view, R.id.chowkAudioPause, "field 'chowkAudioPause'", ImageView.class);
    chowkAudioPauseView = view;
    view.setOnClickListener(new MainPauseClickListener(target));
    // chowkAudioBase is bound as a ChowkAudioMenu and has no listener.
    target.chowkAudioBase = Utils.castView(Utils.findRequiredView(source, R.id.chowkAudioBase, "field 'chowkAudioBase'"), R.id.chowkAudioBase, "field 'chowkAudioBase'", ChowkAudioMenu.class);
    // audioDropDown has no field in the activity and only gets a click handler.
    view = Utils.findRequiredView(source, R.id.audioDropDown, "method 'click'");
    audioDropDownView = view;
    view.setOnClickListener(new MainDropDownClickListener(target));
  }



  public final View chowkAudioPicView;

  public final View chowkAudioPauseView;

  public final View audioDropDownView;

  @Override
  public void unbind() {
    // Only listeners are removed; the activity keeps its references to the views.
    chowkAudioPicView.setOnClickListener(null);
    chowkAudioPauseView.setOnClickListener(null);
    audioDropDownView.setOnClickListener(null);
  }
}
