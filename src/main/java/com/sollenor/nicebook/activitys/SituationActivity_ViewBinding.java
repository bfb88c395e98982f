/*
 * Binds SituationActivity's annotated fields and click method to views in the root that
 * SituationActivity.bindViews passes in. Each lookup uses ButterKnife's findRequiredView, which
 * throws with the quoted description when an id is absent, and castView, which throws when the
 * view has another type. Four views send taps to target.click through DebouncingOnClickListener,
 * which filters rapid repeat taps, and the binder keeps those four views in final fields.
 */
package com.sollenor.nicebook.activitys;

import static butterknife.internal.Utils.castView;
import static butterknife.internal.Utils.findRequiredView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

public class SituationActivity_ViewBinding implements Unbinder {
  /**
   * Hold the views that carry click listeners; only situationDone is also assigned to a target
   * field.
   */
  public final View situationDoneView;

  public final View heedBooksView;

  public final View situationOneKanView;

  public final View appendSitItemView;

  @UiThread
  public SituationActivity_ViewBinding(final SituationActivity target, View source) {
    target.bookAppendTo = castView(findRequiredView(source, R.id.bookAppendTo, "field 'bookAppendTo'"), R.id.bookAppendTo, "field 'bookAppendTo'", TextView.class);
    target.situationPhoto = castView(findRequiredView(source, R.id.situationPhoto, "field 'situationPhoto'"), R.id.situationPhoto, "field 'situationPhoto'", ImageView.class);
    target.situationSex = castView(findRequiredView(source, R.id.situationSex, "field 'situationSex'"), R.id.situationSex, "field 'situationSex'", TextView.class);
    target.xmLoad = castView(findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    target.situationRootImg = castView(findRequiredView(source, R.id.situationRootImg, "field 'situationRootImg'"), R.id.situationRootImg, "field 'situationRootImg'", ImageView.class);
    target.situationFinished = castView(findRequiredView(source, R.id.situationFinished, "field 'situationFinished'"), R.id.situationFinished, "field 'situationFinished'", TextView.class);
    target.situationClassic = castView(findRequiredView(source, R.id.situationClassic, "field 'situationClassic'"), R.id.situationClassic, "field 'situationClassic'", TextView.class);
    target.situationRoof = castView(findRequiredView(source, R.id.situationRoof, "field 'situationRoof'"), R.id.situationRoof, "field 'situationRoof'", Toolbar.class);
    target.situationRoofItem = castView(findRequiredView(source, R.id.situationRoofItem, "field 'situationRoofItem'"), R.id.situationRoofItem, "field 'situationRoofItem'", AppBarLayout.class);
    target.situationContent = castView(findRequiredView(source, R.id.situationContent, "field 'situationContent'"), R.id.situationContent, "field 'situationContent'", ViewPager.class);
    target.situationTopTv = castView(findRequiredView(source, R.id.situationTopTv, "field 'situationTopTv'"), R.id.situationTopTv, "field 'situationTopTv'", TextView.class);
    // situationDone is both a target field and a click source, so its lookup description names
    // both.
    View situationDone = findRequiredView(source, R.id.situationDone, "field 'situationDone' and method 'click'");
    target.situationDone = castView(situationDone, R.id.situationDone, "field 'situationDone'", ImageView.class);
    situationDoneView = situationDone;
    situationDone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // heedBooks, situationOneKan and appendSitItem are looked up only to attach click listeners
    // and are not stored on the target.
    View heedBooks = findRequiredView(source, R.id.heedBooks, "method 'click'");
    heedBooksView = heedBooks;
    heedBooks.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    View situationOneKan = findRequiredView(source, R.id.situationOneKan, "method 'click'");
    situationOneKanView = situationOneKan;
    situationOneKan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    View appendSitItem = findRequiredView(source, R.id.appendSitItem, "method 'click'");
    appendSitItemView = appendSitItem;
    appendSitItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Leaves the target's fields and the click listeners in place.
   */
  @Override
  public void unbind() {
  }
}
