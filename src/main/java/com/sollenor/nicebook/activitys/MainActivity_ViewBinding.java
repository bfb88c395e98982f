package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.thirdview.ChowkAudioMenu;
import com.sollenor.nicebook.thirdview.ChowkFooter;

import bind.ButterKnifeUtils;

/**
 * chowkAudioPic, chowkAudioPause and audioDropDown get listeners that all call MainActivity.click.
 * xmChowkVp, chowkFopter and chowkAudioBase are bound as fields without listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.xmChowkVp = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.xmChowkVp, "field 'xmChowkVp'"), R.id.xmChowkVp, "field 'xmChowkVp'", ViewPager.class);
    target.chowkFopter = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.chowkFopter, "field 'chowkFopter'"), R.id.chowkFopter, "field 'chowkFopter'", ChowkFooter.class);
    View view;
    // The same view fills the field and receives the listener. The description string only labels
    // this lookup.
    view = ButterKnifeUtils.findRequiredView(source, R.id.chowkAudioPic, "field 'chowkAudioPic' and method 'click'");
    target.chowkAudioPic = ButterKnifeUtils.castView(view, R.id.chowkAudioPic, "field 'chowkAudioPic'", ImageView.class);
    chowkAudioPicView = view;
    view.setOnClickListener(new MainPicClickListener(target));
    view = ButterKnifeUtils.findRequiredView(source, R.id.chowkAudioPause, "field 'chowkAudioPause' and method 'click'");
    target.chowkAudioPause = ButterKnifeUtils.castView(view, R.id.chowkAudioPause, "field 'chowkAudioPause'", ImageView.class);
    chowkAudioPauseView = view;
    view.setOnClickListener(new MainPauseClickListener(target));
    target.chowkAudioBase = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(source, R.id.chowkAudioBase, "field 'chowkAudioBase'"), R.id.chowkAudioBase, "field 'chowkAudioBase'", ChowkAudioMenu.class);
    // audioDropDown has no field in MainActivity. Only its listener is attached, and the view is
    // kept in audioDropDownView.
    view = ButterKnifeUtils.findRequiredView(source, R.id.audioDropDown, "method 'click'");
    audioDropDownView = view;
    view.setOnClickListener(new MainDropDownClickListener(target));
  }



  public final View chowkAudioPicView;

  public final View chowkAudioPauseView;

  public final View audioDropDownView;
}
