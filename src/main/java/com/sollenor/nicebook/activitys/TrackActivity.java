/*
 * Shows the reading-track list: sheets from TrackInstru.trackTheSheet fill a RecyclerView, or an
 * empty state when there are none. The trackNull button opens a confirm whose accept clears the
 * list, and trackPressDone closes the screen. The activity is registered on EventBus from onStart
 * to onStop, so the TrackChangedEvent posted after clearing rebuilds the list on the main thread.
 * No presenter is used; the list is read directly.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.TrackAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.xmcustom.XmLoad;

import base.PresenterBase;
import contract.TrackView;
import callbacks.TrackListener;
import event.TrackChangedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.popup.ConfirmDialog;
import app.ui.actions.LockedHorizontalLayoutManager;

import java.util.List;

public class TrackActivity extends RoofActivity<PresenterBase> implements TrackView, TrackListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.trackStrips)
    RecyclerView trackStrips;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;

    /**
     * Replaced by a new adapter on every setupTrackList call.
     */
    public TrackAdapter trackAdapter;

    @Override
    public final PresenterBase createPresenter() {
        // No presenter; setupTrackList reads storage itself.
        return null;
    }

    @Override
    public final void onEmptyHook() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with the unregister in onStop, so events arrive only while the screen
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Posted after "clear all" (ClearSheetsConfirm): the list is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrackChanged(TrackChangedEvent event) {
        setupTrackList();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    public final Unbinder bindViews(View source) {
        // The binding fills trackStrips and xmLoad and wires both click listeners.
        return new TrackActivity_ViewBinding(this, source);
    }

    @Override
    public final void setupTrackList() {
        // The empty text is set before any showEmpty, so the empty state always has its message.
        xmLoad.setEmptyText(getString(R.string.no_read_sheet));
        // A new adapter and layout manager are attached on each call, so a rebuild starts from a
        // fresh list.
        trackAdapter = new TrackAdapter(this);
        trackStrips.setLayoutManager(new LockedHorizontalLayoutManager(this));
        trackStrips.setAdapter(trackAdapter);
        if (trackAdapter != null) {
            final List<XmSheet> trackList = TrackInstru.trackTheSheet();
            // A null or empty list shows the empty state; otherwise the content is shown and the
            // adapter takes the sheets.
            if (trackList == null || trackList.isEmpty()) {
                xmLoad.showEmpty();
            } else {
                xmLoad.showCurrent();
                trackAdapter.sheets = trackList;
                trackAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(value = {R.id.trackNull, R.id.trackPressDone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.trackNull:
                // Accepting the dialog runs ClearSheetsConfirm, which clears storage and posts the
                // event that reloads this list; cancel leaves it unchanged.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.showTitle(R.string.cleanup_please);
                dialog.info.setText(R.string.del_and_no_back);
                dialog.setListener(new ClearSheetsConfirm());
                dialog.show();
                break;
            case R.id.trackPressDone:
                finish();
                break;
        }
    }
}
