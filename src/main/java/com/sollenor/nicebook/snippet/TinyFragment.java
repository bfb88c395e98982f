/*
 * Shows a paged list of GoryData in a RecyclerView, with loading, empty and error states and a
 * load-more footer. loadData runs reload, which resets page to 1 and asks the TinyPresenter for
 * data; later pages come from loadMore, which passes the current page. The presenter answers
 * through showData, onLoadEmpty or onLoadFailed, and each of them ends the footer's load-more
 * state. showData appends the results to items, which is the same list the adapter displays.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import contract.TinyPresenter;
import contract.TinyView;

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

import app.presenter.TinyListPresenter;

import base.PresenterBase;

import app.ui.TinyScrollListener;

import java.util.ArrayList;

import callbacks.GoryListener;

public class TinyFragment extends RootFragment implements TinyView, GoryListener {

    @BindView(R.id.goryRefresh)
    SmartRefreshLayout goryRefresh;
    @BindView(R.id.goryViews)
    RecyclerView goryViews;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    public LinearLayoutManager layoutManager;
    public TinyAdapter adapter;
    public boolean refreshing;
    public String sort;
    /**
     * page is both the request argument and a running counter: showData adds the number of items
     * received, so a first page of 20 moves it from 1 to 1 + 20 = 21.
     */
    public int page = 1;
    public final int pageSize = 20;
    public static final int STATE_IDLE = 0;


    public String category = "hotplay";
    /**
     * The adapter's goryItems is set to this same list, so adding to it or clearing it changes
     * what the adapter shows after the next notify.
     */
    public final ArrayList<GoryData> items = new ArrayList<>();

    /**
     * Starts the list again from page 1 behind the progress view; the presenter is cast to
     * TinyPresenter, so createPresenter must return one.
     */
    public static void reload(TinyFragment fragment) {
        fragment.xmLoad.showLoading();
        fragment.page = 1;
        ((TinyPresenter) fragment.presenter).loadTinyChapter(fragment.category, !fragment.refreshing ? 1 : 0, false, fragment.sort, 1, fragment.pageSize);
    }

    @Override
    public final PresenterBase createPresenter() {
        return new TinyListPresenter();
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new TinyFragment_ViewBinding(this, source);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tiny;
    }

    @Override
    public final void initView() {
        xmLoad.retryListener = new PopupActionListener(this, 2);
        // The adapter, layout manager and scroll listener are created only while adapter is null,
        // so a repeated initView keeps them and adds no second scroll listener.
        if (adapter == null) {
            adapter = new TinyAdapter(this);
            goryViews.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(getContext());
            goryViews.setLayoutManager(layoutManager);
            goryViews.addOnScrollListener(new TinyScrollListener(this));
        }
        goryRefresh.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off; the layout is used only for its load-more footer.
        goryRefresh.setEnableRefresh(false);
        goryRefresh.setOnLoadMoreListener(new FragmentRefreshListener(this));
    }

    @Override
    public final void showData(GoryBase data, final boolean isRefresh) {
        xmLoad.showCurrent();
        // Runs before the early return, so the footer's load-more state ends even when the
        // response is empty.
        goryRefresh.finishLoadMore();
        // A null or empty response leaves items and page unchanged.
        if (data == null || data.data == null || data.data.isEmpty()) return;
        if (isRefresh) {
            // A refresh response replaces the list: page goes back to 1 and both item lists are
            // emptied before the new data is appended.
            page = 1;
            items.clear();
            if (adapter.goryItems != null) adapter.goryItems.clear();
        }
        page = data.data.size() + page;
        items.addAll(data.data);
        if (items.isEmpty()) {
            xmLoad.showEmpty();
        } else {
            xmLoad.showCurrent();
            adapter.goryItems = items;
            adapter.notifyDataSetChanged();
            // Only a refresh jumps back to the top; appended pages keep the scroll position.
            if (isRefresh) goryViews.scrollToPosition(0);
        }
    }


    @Override
    public final void loadData() {
        reload(this);
    }

    /**
     * Asks for the next page: page is where reload passes 1.
     */
    public final void loadMore() {
        ((TinyPresenter) presenter).loadTinyChapter(category, !refreshing ? 1 : 0, false, sort, page, pageSize);
    }

    public final void showLoading() {
        xmLoad.showLoading();
    }

    @Override
    public final void onLoadEmpty() {
        goryRefresh.finishLoadMore();
        xmLoad.showEmpty();
    }

    @Override
    public final void onLoadFailed() {
        goryRefresh.finishLoadMore();
        xmLoad.showError();
    }

    @Override
    public final void onGoryClick(GoryData data, int type) {
        // Types up to 4 pass true to SituationActivity.startSituation, larger types pass false.
        SituationActivity.startSituation(getContext(), data._id, type <= 4);
    }

}
