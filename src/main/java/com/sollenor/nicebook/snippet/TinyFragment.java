package com.sollenor.nicebook.snippet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import contract.GoryPresenter;
import contract.PageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.adapters.TinyAdapter;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.popup.PopupActionListener;

import presenter.TinyPresenter;

import mvp.PresenterBase;

import recycler.GoryScrollListener;

import java.util.ArrayList;

import callback.GoryListener;

/**
 * Paged list fragment: fills goryViews from the presenter, which calls back showData or
 * onLoadEmpty, and loads further pages through loadMore.
 */
public class TinyFragment extends RootFragment implements PageView, GoryListener {

    @BindView
    SmartRefreshLayout goryRefresh;
    @BindView
    RecyclerView goryViews;
    @BindView
    XmLoad xmLoad;
    public LinearLayoutManager layoutManager;
    public TinyAdapter adapter;
    public boolean refreshing;
    public String sort;
    public int page = 1;
    public final int pageSize = 20;
    public static final int STATE_IDLE = 0;


    public String category = "hotplay";
    public final ArrayList<GoryData> items = new ArrayList<>();

    /**
     * Starts the list again from page 1 behind the progress view; the presenter is cast to
     * GoryPresenter, so createModel must return one.
     */
    public static void reload(TinyFragment fragment) {
        fragment.xmLoad.showProgress();
        fragment.page = 1;
        ((GoryPresenter) fragment.presenter).loadPage(fragment.category, !fragment.refreshing, false, fragment.sort, 1, fragment.pageSize);
    }

    @Override
    public final PresenterBase createModel() {
        return new TinyPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tiny;
    }

    @Override
    public final void initView() {
        xmLoad.retryListener = new PopupActionListener(this, 2);
        // Guarded so a second initView keeps the same adapter and adds no second scroll listener.
        if (adapter == null) {
            adapter = new TinyAdapter(this);
            goryViews.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(getContext());
            goryViews.setLayoutManager(layoutManager);
            goryViews.addOnScrollListener(new GoryScrollListener(this));
        }
        goryRefresh.setNestedScrollingEnabled(true);
        goryRefresh.B = false;
        goryRefresh.W = new FragmentRefreshListener(this);
        // Only ever turns C on: a true C stays true, and a false one becomes true when V is false.
        goryRefresh.C = goryRefresh.C || !goryRefresh.V;
    }

    @Override
    public final void showData(GoryBase data, final boolean isRefresh) {
        xmLoad.showContent();
        goryRefresh.h();
        // Empty or null results return early, so a refresh with no rows keeps the old items on
        // screen.
        if (data == null || data.data == null || data.data.isEmpty()) return;
        if (isRefresh) {
            page = 1;
            items.clear();
            if (adapter.goryItems != null) adapter.goryItems.clear();
        }
        // page grows by the rows received, not by one: from page 1, twenty rows make it 21.
        page = data.data.size() + page;
        items.addAll(data.data);
        if (items.isEmpty()) {
            xmLoad.showEmpty();
        } else {
            xmLoad.showContent();
            // The adapter shares the items list itself, so clearing items on refresh also empties
            // what the adapter shows.
            adapter.goryItems = items;
            adapter.notifyDataSetChanged();
            // Only a refresh jumps to the top; appended pages keep the scroll position.
            if (isRefresh) goryViews.scrollToPosition(0);
        }
    }


    /**
     * Passes STATE_IDLE (0) where reload passes 1 and ignores page.
     */
    @Override
    public final void loadMore() {
        ((GoryPresenter) presenter).loadPage(category, !refreshing, false, sort, STATE_IDLE, pageSize);
    }

    @Override
    public final void showLoading() {
        xmLoad.showLoading();
    }

    @Override
    public final void onLoadEmpty() {
        goryRefresh.h();
        xmLoad.showEmpty();
    }

    @Override
    public final void onItemClick(GoryData data, int type) {
        // Types up to 4 pass true to SituationActivity.start, larger types pass false.
        SituationActivity.start(getContext(), data._id, type <= 4);
    }

}
