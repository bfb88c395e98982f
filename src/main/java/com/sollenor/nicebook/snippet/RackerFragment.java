/*
 * Shows the user's sheets in a RecyclerView that switches between a list adapter and a
 * three-column block adapter, beneath a swipe-to-refresh layout and an XmLoad
 * loading/empty/current view. loadData, pull-to-refresh and reloadSheets request sheets through
 * the presenter's loadSheets, while a ReadEvent or a confirmed move-to-trash calls loadLocalSheets
 * instead. Results from either path come back through showSheets. initViews must run before
 * showSheets because it creates both adapters, and the fragment stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import app.contract.SheetContract;
import app.contract.SheetView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.ClickDispatcher;
import com.sollenor.nicebook.adapters.RackerAdapter;
import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.RoofInfos;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.ScrollReplaced;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.popup.ConfirmDialog;
import app.presenter.SheetPresenter;

import base.PresenterBase;
import event.ReadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callbacks.RackerListener;

public class RackerFragment extends RootFragment implements SheetView, RackerListener, SwipeRefreshLayout.OnRefreshListener, ScrollReplaced.ScrollListener {
    /**
     * List-mode adapter, created in initViews.
     */
    public RackerAdapter adapter;
    /**
     * Block-mode adapter for the grid; showSheets gives it the same list it gives adapter.
     */
    public RackerBlockAdapter blockAdapter;
    @BindView(R.id.minChowkSwip)
    SwipeRefreshLayout minChowkSwip;
    @BindView(R.id.openXmDates)
    TextView openXmDates;
    @BindView(R.id.rackBackColors)
    View rackBackColors;
    @BindView(R.id.rackViews)
    RecyclerView rackViews;
    @BindView(R.id.scrollView)
    ScrollReplaced scrollView;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;

    /**
     * Switches xmLoad to the loading state before requesting sheets, so xmLoad must already be
     * bound.
     */
    public static void reloadSheets(RackerFragment rackerFragment) {
        rackerFragment.xmLoad.showLoading();
        ((SheetContract) rackerFragment.presenter).loadSheets();
    }

    /**
     * Asks before moving the sheet. On confirm the sheet is moved and the list reloaded through
     * loadLocalSheets; on cancel nothing changes.
     */
    public final void confirmMoveToTrash(final XmSheet sheet) {
        Context context = this.getActivity();
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showTitle(R.string.move_to_trash);
        dialog.info.setText(R.string.move_to_trash_cont);
        dialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public final void onConfirm() {
                XmSheetMarkInstru.moveIt(sheet);
                ((SheetContract) RackerFragment.this.presenter).loadLocalSheets();
            }

            @Override
            public final void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public final void showSheets(List<XmSheet> list) {
        // Stops the refresh spinner and leaves the loading state whether or not any sheets
        // arrived.
        this.minChowkSwip.setRefreshing(false);
        this.xmLoad.showCurrent();
        List<XmSheet> sheets = list;
        // A null result becomes an empty list, so neither adapter nor the isEmpty check below ever
        // sees null.
        if (list == null) {
            sheets = new ArrayList<>();
        }
        // The layout is reapplied on every result, so a change to the list/block setting takes
        // effect at the next load.
        this.setupRecyclerLayout();
        this.adapter.sheets = sheets;
        this.adapter.notifyDataSetChanged();
        // Both adapters hold the same list, and only the one chosen by setupRecyclerLayout is
        // attached to rackViews.
        this.blockAdapter.sheets = sheets;
        this.blockAdapter.notifyDataSetChanged();
        // The empty state replaces the current state set above; for example, a null result shows
        // it.
        if (sheets.isEmpty()) {
            this.xmLoad.showEmpty();
        }
    }

    @Override
    public final void initViews() {
        this.minChowkSwip.setOnRefreshListener(this);
        this.xmLoad.setEmptyText(this.getString(R.string.no_sheet_of));
        this.xmLoad.retryListener = new ClickDispatcher(this, 3);
        int allD = XmRoot.getAllD();
        // Fills the header from the you_have_min format string with the integer returned by
        // XmRoot.getAllD.
        this.openXmDates.setText(String.format(this.getString(R.string.you_have_min), new Object[]{Integer.valueOf(allD)}));
        // Both adapters are created here, so a showSheets call before initViews would hit a null
        // adapter.
        this.adapter = new RackerAdapter(this);
        this.blockAdapter = new RackerBlockAdapter(this);
        this.scrollView.setOnScrollListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_racker;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new RackerFragment_ViewBinding(this, source);
    }

    @Override
    public final PresenterBase createPresenter() {
        return new SheetPresenter();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Register this fragment for bus events.
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Unregister this fragment from bus events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads through loadSheets, and the spinner is stopped when showSheets runs.
     */
    @Override
    public final void onRefresh() {
        ((SheetContract) this.presenter).loadSheets();
    }

    /**
     * Runs on the main thread for each ReadEvent posted on the default bus, and skips the reload
     * while no presenter is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rackerReplace(ReadEvent event) {
        PresenterBase current = this.presenter;
        if (current != null) {
            ((SheetContract) current).loadLocalSheets();
        }

    }

    /**
     * The initial load; unlike reloadSheets, it does not switch xmLoad to the loading state first.
     */
    @Override
    public final void loadData() {
        ((SheetContract) this.presenter).loadSheets();
    }

    public final void setupRecyclerLayout() {
        // Any exception while switching is caught and dropped, which leaves rackViews with its
        // previous adapter and manager.
        try {
            // true selects the list adapter with a linear manager, and false selects the block
            // adapter with the three-column grid.
            boolean listMode = XmRoot.getCheckRecyL();
            this.rackViews.setAdapter(listMode ? this.adapter : this.blockAdapter);
            // Both managers are built on every call but only one is set, so each call replaces the
            // RecyclerView's current manager with a new one.
            LinearLayoutManager linearManager = new NonScrollingLinearLayoutManager(this.getContext());
            NonScrollingGridLayoutManager gridManager = new NonScrollingGridLayoutManager(this.getContext());
            this.rackViews.setLayoutManager(!listMode ? gridManager : linearManager);
        } catch (Exception ignored) {
        }
    }

    public final void updateBackgroundColor(int scrollY) {
        Resources resources;
        View background;
        int colorId;
        // The ratio is zero only when scrollY is 0. For example, scrollY 0 gives 0 and a
        // transparent backdrop, while scrollY 5 gives a nonzero ratio and a white one.
        if ((float) scrollY / RoofInfos.dp2Px(82) == 0.0F) {
            background = this.rackBackColors;
            resources = this.getResources();
            colorId = R.color.transparent;
        } else {
            background = this.rackBackColors;
            resources = this.getResources();
            colorId = R.color.white;
        }

        background.setBackgroundColor(resources.getColor(colorId));
    }
}
