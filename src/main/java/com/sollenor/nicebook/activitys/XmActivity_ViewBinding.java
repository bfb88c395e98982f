/*
 * Binds the reader screen XmActivity from its inflated layout. Each required view is found by id,
 * typed ones are cast, and all are stored on the activity's fields. Five views get debounced
 * listeners that all call XmActivity.click, and those views are kept so unbind can detach them. A
 * missing id or a wrong view class throws while binding.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.xmcustom.XmLoad;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetFst;
import com.sollenor.nicebook.xmcustom.XmSetMid;

import butterknife.internal.Utils;

public class XmActivity_ViewBinding implements Unbinder {
  /**
   * The five view fields are kept only so unbind can remove their click listeners.
   */
  public final View roofOtherView;

  public final View situationDoneView;

  public final View xmGoneView;

  public final View wordOfLikeView;

  public final View likeBaseView;

  @UiThread
  public XmActivity_ViewBinding(final XmActivity target, View source) {
    View view;
    target.xmPageContent = Utils.castView(Utils.findRequiredView(source, R.id.xmPageContent, "field 'xmPageContent'"), R.id.xmPageContent, "field 'xmPageContent'", XmContent.class);
    target.xmRoofView = Utils.castView(Utils.findRequiredView(source, R.id.xmRoofView, "field 'xmRoofView'"), R.id.xmRoofView, "field 'xmRoofView'", RelativeLayout.class);
    // xmPreviousView, xmBmOperate, xmSpeed and bannerBack are stored as plain View with no cast.
    target.xmPreviousView = Utils.findRequiredView(source, R.id.xmPreviousView, "field 'xmPreviousView'");
    target.xmBmOperate = Utils.findRequiredView(source, R.id.xmBmOperate, "field 'xmBmOperate'");
    target.xmTitleView = Utils.castView(Utils.findRequiredView(source, R.id.xmTitleView, "field 'xmTitleView'"), R.id.xmTitleView, "field 'xmTitleView'", Toolbar.class);
    target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    target.xmSpeed = Utils.findRequiredView(source, R.id.xmSpeed, "field 'xmSpeed'");
    target.textLikeView = Utils.castView(Utils.findRequiredView(source, R.id.textLikeView, "field 'textLikeView'"), R.id.textLikeView, "field 'textLikeView'", TextView.class);
    // roofOther has two roles: it is stored as viewOfMore and its clicks go to click, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.roofOther, "field 'viewOfMore' and method 'click'");
    target.viewOfMore = view;
    roofOtherView = view;
    view.setOnClickListener(new RoofOtherClickListener(target));
    target.bannerBack = Utils.findRequiredView(source, R.id.bannerBack, "field 'bannerBack'");
    // The adsNativeCover id is cast to XmSetMid; the field xmSetBasic below is bound from the id
    // xmSetBase.
    target.adsNativeCover = Utils.castView(Utils.findRequiredView(source, R.id.adsNativeCover, "field 'adsNativeCover'"), R.id.adsNativeCover, "field 'adsNativeCover'", XmSetMid.class);
    target.xmSetBasic = Utils.castView(Utils.findRequiredView(source, R.id.xmSetBase, "field 'xmSetBasic'"), R.id.xmSetBase, "field 'xmSetBasic'", XmSetBasic.class);
    target.xmSetFst = Utils.castView(Utils.findRequiredView(source, R.id.xmSetFst, "field 'xmSetFst'"), R.id.xmSetFst, "field 'xmSetFst'", XmSetFst.class);
    target.xmWrapperBanner = Utils.castView(Utils.findRequiredView(source, R.id.xmWrapperBanner, "field 'xmWrapperBanner'"), R.id.xmWrapperBanner, "field 'xmWrapperBanner'", FrameLayout.class);
    // The next four views only get click listeners; none is stored on the activity.
    view = Utils.findRequiredView(source, R.id.wordOfLike, "method 'click'");
    wordOfLikeView = view;
    view.setOnClickListener(new WordOfLikeClickListener(target));
    view = Utils.findRequiredView(source, R.id.situationDone, "method 'click'");
    situationDoneView = view;
    view.setOnClickListener(new SituationDoneClickListener(target));
    view = Utils.findRequiredView(source, R.id.xmGone, "method 'click'");
    xmGoneView = view;
    view.setOnClickListener(new XmGoneClickListener(target));
    view = Utils.findRequiredView(source, R.id.likeBase, "method 'click'");
    likeBaseView = view;
    view.setOnClickListener(new LikeBaseClickListener(target));
  }

  @Override
  public void unbind() {
    // Detaches the five listeners; the activity's view fields are left set.
    roofOtherView.setOnClickListener(null);
    situationDoneView.setOnClickListener(null);
    xmGoneView.setOnClickListener(null);
    wordOfLikeView.setOnClickListener(null);
    likeBaseView.setOnClickListener(null);
  }
}
