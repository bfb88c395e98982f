/*
 * Looks up each GoryActivity view by id and casts it into the activity's field. It attaches one
 * debouncing listener class per clickable view. The four tabs and goryDropDone route to click, and
 * situationDone routes to clickItem. The six clickable views are kept so unbind can remove their
 * listeners. findRequiredView throws if an id is missing from the layout.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class GoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public GoryActivity_ViewBinding(GoryActivity target, View source) {
    // The pager and loader are bound first; neither gets a listener here.
    target.rowViews = Utils.castView(Utils.findRequiredView(source, R.id.rowViews, "field 'rowViews'"), R.id.rowViews, "field 'rowViews'", ViewPager.class);
    target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    View view;
    // Each tab has its own listener class, but all four call the same click method, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.gory1, "field 'gory1' and method 'click'");
    target.gory1 = Utils.castView(view, R.id.gory1, "field 'gory1'", TextView.class);
    gory1View = view;
    view.setOnClickListener(new GoryTab1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.gory2, "field 'gory2' and method 'click'");
    target.gory2 = Utils.castView(view, R.id.gory2, "field 'gory2'", TextView.class);
    gory2View = view;
    view.setOnClickListener(new GoryTab2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.gory3, "field 'gory3' and method 'click'");
    target.gory3 = Utils.castView(view, R.id.gory3, "field 'gory3'", TextView.class);
    gory3View = view;
    view.setOnClickListener(new GoryTab3ClickListener(target));
    view = Utils.findRequiredView(source, R.id.gory4, "field 'gory4' and method 'click'");
    target.gory4 = Utils.castView(view, R.id.gory4, "field 'gory4'", TextView.class);
    gory4View = view;
    view.setOnClickListener(new GoryTab4ClickListener(target));
    // gory5 and goryName are display-only and get no listener.
    target.gory5 = Utils.castView(Utils.findRequiredView(source, R.id.gory5, "field 'gory5'"), R.id.gory5, "field 'gory5'", TextView.class);
    target.goryName = Utils.castView(Utils.findRequiredView(source, R.id.goryName, "field 'goryName'"), R.id.goryName, "field 'goryName'", TextView.class);
    // situationDone has no field in the activity and is the only view routed to clickItem.
    view = Utils.findRequiredView(source, R.id.situationDone, "method 'clickItem'");
    situationDoneView = view;
    view.setOnClickListener(new GorySituationDoneClickListener(target));
    // goryDropDone opens the search screen through click and has no field.
    view = Utils.findRequiredView(source, R.id.goryDropDone, "method 'click'");
    goryDropDoneView = view;
    view.setOnClickListener(new GoryDropDoneClickListener(target));
  }



  public final View gory1View;

  public final View gory2View;

  public final View gory3View;

  public final View gory4View;

  public final View situationDoneView;

  public final View goryDropDoneView;

  @Override
  public void unbind() {
    // All six listeners are cleared; the activity's view fields are left as they are.
    gory1View.setOnClickListener(null);
    gory2View.setOnClickListener(null);
    gory3View.setOnClickListener(null);
    gory4View.setOnClickListener(null);
    situationDoneView.setOnClickListener(null);
    goryDropDoneView.setOnClickListener(null);
  }
}
