/*
 * Shows a paged list in a RecyclerView that grows only by load-more, fed by a GoryPresenter
 * through GoryContract. requestFirstPage and loadData build a request from sxFlag, currentPage,
 * channel, tagFilter, pageSize and sortKey. The presenter answers through onDataLoaded,
 * onLoadFailed or onLoadEmpty. onDataLoaded appends rows to items, advances currentPage and hands
 * that list to GoryAdapter, while XmLoad switches between loading, content, empty and error
 * states.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.adapters.GoryAdapter;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.contract.GoryContract;
import app.contract.GoryView;

import app.popup.ClickHandler;

import java.util.ArrayList;

import callbacks.GoryListener;

import base.PresenterBase;

import app.presenter.GoryPresenter;

public class GoryFragment extends RootFragment implements GoryView, GoryListener {
    public static final int INITIAL_OFFSET = 0;
    /**
     * Rows gathered across pages; the same instance is assigned to adapter.items, so adding to or
     * clearing this list changes what the adapter shows.
     */
    public final ArrayList items = new ArrayList();
    public final int pageSize = 20;
    public final String sortKey = "";
    public String channel = "hotplay";
    public String tagFilter;
    public boolean sxFlag;

    @BindView(R.id.goryRefresh)
    SmartRefreshLayout goryRefresh;
    @BindView(R.id.goryViews)
    RecyclerView goryViews;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    /**
     * Advanced by the number of rows received, not by one: starting at 1, a first batch of 20
     * makes it 21, and that value is sent as the next offset.
     */
    public int currentPage = 1;
    public GoryAdapter adapter;

    /**
     * Full reload: shows the loading view and resets currentPage before asking the presenter. The
     * second argument is 1 here and the next offset (currentPage) in loadData.
     */
    public static void requestFirstPage(GoryFragment goryFragment) {
        goryFragment.xmLoad.showLoading();
        goryFragment.currentPage = 1;
        // Gender sent to the server: 0 for the boys (sxFlag set), 1 otherwise.
        ((GoryContract) goryFragment.presenter).loadGory(!goryFragment.sxFlag ? 1 : 0, 1, goryFragment.channel, goryFragment.tagFilter, goryFragment.pageSize, goryFragment.sortKey, false);
    }

    @Override
    public final void onDataLoaded(GoryBase goryBase, boolean refresh) {
        // The loading view and the load-more spinner are both released before the data check, so a
        // null or empty answer ends the spinner and leaves the current list as it was.
        xmLoad.showCurrent();
        goryRefresh.finishLoadMore();
        if (!(goryBase == null || goryBase.data == null || goryBase.data.isEmpty())) {
            ArrayList items = this.items;
            // A refresh restarts the count at 1 and empties both the local list and the adapter's
            // list before the new rows are added.
            if (refresh) {
                currentPage = 1;
                items.clear();
                if (adapter.items != null) {
                    adapter.items.clear();
                }
            }
            currentPage = currentPage + goryBase.data.size();
            items.addAll(goryBase.data);
            if (items.isEmpty()) {
                xmLoad.showEmpty();
                return;
            }
            xmLoad.showCurrent();
            adapter.items = items;
            adapter.notifyDataSetChanged();
            // Only a refresh jumps back to the top; appended pages keep the scroll position.
            if (refresh) {
                goryViews.scrollToPosition(INITIAL_OFFSET);
            }
        }
    }

    @Override
    public final void initView() {
        xmLoad.retryListener = new ClickHandler(this, 1);
        // The adapter and layout manager are created once, so a repeated initView keeps the
        // existing adapter and its rows.
        if (adapter == null) {
            adapter = new GoryAdapter(this);
            goryViews.setAdapter(adapter);
            goryViews.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        goryRefresh.setNestedScrollingEnabled(true);
        goryRefresh.setEnableRefresh(false);
        goryRefresh.setOnLoadMoreListener(refreshLayout -> loadData());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_gory;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new GoryFragment_ViewBinding(this, source);
    }

    @Override
    public final PresenterBase createPresenter() {
        return new GoryPresenter();
    }

    @Override
    public final void onLoadFailed() {
        xmLoad.showError();
    }

    @Override
    public final void onLoadEmpty() {
        xmLoad.showEmpty();
    }

    @Override
    public final void onGoryClick(GoryData goryDataItem, int itemIndex) {
        // The third argument is true only for positions up to 20.
        SituationActivity.startSituation(getContext(), goryDataItem._id, itemIndex <= 20);
    }

    /**
     * Unlike requestFirstPage, this does not show the loading view, and it sends true as the last
     * argument once currentPage has moved past 1.
     */
    @Override
    public final void loadData() {
        ((GoryContract) presenter).loadGory(!sxFlag ? 1 : 0, currentPage, channel, tagFilter, pageSize, sortKey, currentPage != 1);
    }
}
