/*
 * Looks up each BoardActivity view by id, casts it into the activity's field, and attaches
 * debouncing listeners that call BoardActivity.click. The three clickable views are also kept here
 * so unbind can clear their listeners. findRequiredView throws if the layout lacks an id.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmLoad;

import butterknife.internal.Utils;

public class BoardActivity_ViewBinding implements Unbinder {
  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target, View source) {
    target.boardItems = Utils.castView(Utils.findRequiredView(source, R.id.boardItems, "field 'boardItems'"), R.id.boardItems, "field 'boardItems'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.boardHole, "field 'boardHole' and method 'click'");
    target.boardHole = Utils.castView(view, R.id.boardHole, "field 'boardHole'", TextView.class);
    // The view is kept for unbind; the field on the activity is not used for that.
    boardHoleView = view;
    view.setOnClickListener(new BoardHoleClickListener(target));
    view = Utils.findRequiredView(source, R.id.boardRemove, "field 'boardRemove' and method 'click'");
    target.boardRemove = Utils.castView(view, R.id.boardRemove, "field 'boardRemove'", TextView.class);
    boardRemoveView = view;
    view.setOnClickListener(new BoardRemoveClickListener(target));
    target.xmLoad = Utils.castView(Utils.findRequiredView(source, R.id.xmLoad, "field 'xmLoad'"), R.id.xmLoad, "field 'xmLoad'", XmLoad.class);
    // trackPressDone only gets a click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.trackPressDone, "method 'click'");
    trackPressDoneView = view;
    view.setOnClickListener(new BoardDoneClickListener(target));
  }



  public final View boardHoleView;

  public final View boardRemoveView;

  public final View trackPressDoneView;

  @Override
  public void unbind() {
    // unbind only removes the listeners; the activity's fields still point at the views.
    boardHoleView.setOnClickListener(null);
    boardRemoveView.setOnClickListener(null);
    trackPressDoneView.setOnClickListener(null);
  }
}
