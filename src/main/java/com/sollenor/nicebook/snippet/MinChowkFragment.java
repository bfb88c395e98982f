/*
 * Builds a page of four RecyclerViews and four word tabs, filled from one MinChowkPresenter
 * response for sectionId. initView wires the adapters and the tab list. loadSection, loadData or a
 * swipe refresh then ask the presenter, which answers through onDataLoaded or onMinChowkFailed.
 * onDataLoaded keeps the response's roof rows, so a later tab tap refills the fourth grid from
 * that tab's rows without a new request. Every list shown passes through pickRandomItems, so long
 * lists appear as 8 random entries that change on each load or tab tap.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.activitys.RestActivity;
import com.sollenor.nicebook.activitys.RowActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.adapters.ChowkAdapter;
import com.sollenor.nicebook.adapters.ChowkRowAdapter;
import com.sollenor.nicebook.adapters.RestAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.MinChowkBase;
import com.sollenor.nicebook.faritem.RoofRow;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.contract.MinChowkContract;
import app.contract.MinChowkView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ui.FixedGridLayout;
import app.ui.FixedLinearLayoutManager;

import callbacks.ChowkListener;
import callbacks.ChowkRowListener;

import base.PresenterBase;

import app.presenter.MinChowkPresenter;

public class MinChowkFragment extends RootFragment implements MinChowkView, ChowkRowListener, SwipeRefreshLayout.OnRefreshListener, ChowkListener {
    /**
     * Word tabs in index order 0 to 3; highlightWord and the roofRows index used in click both
     * depend on this order.
     */
    public final ArrayList<TextView> wordViews = new ArrayList();
    @BindView(R.id.minChowkSwip)
    SwipeRefreshLayout minChowkSwip;
    @BindView(R.id.minChowkViews1)
    RecyclerView minChowkViews1;
    @BindView(R.id.minChowkViews2)
    RecyclerView minChowkViews2;
    @BindView(R.id.minChowkViews3)
    RecyclerView minChowkViews3;
    @BindView(R.id.minChowkViews4)
    RecyclerView minChowkViews4;
    @BindView(R.id.minChowkWord1)
    TextView minChowkWord1;
    @BindView(R.id.minChowkWord2)
    TextView minChowkWord2;
    @BindView(R.id.minChowkWord3)
    TextView minChowkWord3;
    @BindView(R.id.minChowkWord4)
    TextView minChowkWord4;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    @BindView(R.id.xmRoofPoint)
    View xmRoofPoint;
    public RestAdapter likeAdapter;
    public ChowkAdapter sheetAdapter;
    public ChowkAdapter heatAdapter;
    public ChowkRowAdapter rowAdapter;
    /**
     * Set only by onDataLoaded; null until the first successful load.
     */
    public List<RoofRow> roofRows;
    /**
     * Sent with every load request and passed to RestActivity.
     */
    public int sectionId;

    public MinChowkFragment() {
    }

    /**
     * Shows the loading view before requesting, unlike loadData and onRefresh, which request
     * without it.
     */
    public static void loadSection(MinChowkFragment minChowkFragment) {
        minChowkFragment.xmLoad.showLoading();
        ((MinChowkContract) minChowkFragment.presenter).loadMinChowk(minChowkFragment.sectionId);
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            // Both ids open RowActivity with no extras.
            case R.id.chowkRowRoof:
            case R.id.chowkView1:
                getContext().startActivity(new Intent(getContext(), RowActivity.class));
                break;
            // Each tab needs roofRows loaded with at least four rows; tab n selects row n-1 and
            // shows up to 8 random entries from it.
            case R.id.minChowkWord1:
                highlightWord(0);
                this.rowAdapter.setItems(pickRandomItems(this.roofRows.get(0).xmChowkRows1));
                return;
            case R.id.minChowkWord2:
                highlightWord(1);
                this.rowAdapter.setItems(pickRandomItems(this.roofRows.get(1).xmChowkRows1));
                return;
            case R.id.minChowkWord3:
                highlightWord(2);
                this.rowAdapter.setItems(pickRandomItems(this.roofRows.get(2).xmChowkRows1));
                return;
            case R.id.minChowkWord4:
                highlightWord(3);
                this.rowAdapter.setItems(pickRandomItems(this.roofRows.get(3).xmChowkRows1));
                return;
            // Opens RestActivity with the fixed value 4, the section and a localized title as
            // extras.
            case R.id.otherChowk:
                Context context = getContext();
                Intent intent = new Intent(context, RestActivity.class);
                intent.putExtra("REST_YE", 4);
                intent.putExtra("REST_SX", this.sectionId);
                intent.putExtra("REST_TIT", getString(R.string.bao_new_sheet));
                context.startActivity(intent);
                break;
            default:
                return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_minchowk;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new MinChowkFragment_ViewBinding(this, source);
    }

    @Override
    public final void initView() {
        this.wordViews.add(this.minChowkWord1);
        this.wordViews.add(this.minChowkWord2);
        this.wordViews.add(this.minChowkWord3);
        this.wordViews.add(this.minChowkWord4);
        // Tab index 3 is selected at start, matching the row that onDataLoaded shows first.
        highlightWord(3);
        // views1 shows the heat list, views2 the like list, views3 the sheet list and views4 the
        // rows of the selected tab.
        this.minChowkViews1.setLayoutManager(new FixedGridLayout(getContext()));
        ChowkAdapter chowkAdapter = new ChowkAdapter(this);
        this.heatAdapter = chowkAdapter;
        this.minChowkViews1.setAdapter(chowkAdapter);
        this.minChowkViews2.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        RestAdapter restAdapter = new RestAdapter(this);
        this.likeAdapter = restAdapter;
        this.minChowkViews2.setAdapter(restAdapter);
        this.minChowkViews3.setLayoutManager(new FixedGridLayout(getContext()));
        ChowkAdapter sheetChowkAdapter = new ChowkAdapter(this);
        this.sheetAdapter = sheetChowkAdapter;
        this.minChowkViews3.setAdapter(sheetChowkAdapter);
        this.minChowkViews4.setLayoutManager(new FixedGridLayout(getContext()));
        ChowkRowAdapter chowkRowAdapter = new ChowkRowAdapter(this);
        this.rowAdapter = chowkRowAdapter;
        this.minChowkViews4.setAdapter(chowkRowAdapter);
        this.xmLoad.retryListener = new DispatchClickListener(this, 4);
        this.minChowkSwip.setOnRefreshListener(this);
    }

    @Override
    public final void onRefresh() {
        ((MinChowkContract) this.presenter).loadMinChowk(this.sectionId);
        // The tab is reset to index 3 at once, before the answer arrives; onDataLoaded sets it
        // again.
        highlightWord(3);
    }

    @Override
    public final void onDataLoaded(MinChowkBase data) {
        // The swipe spinner is stopped on every answer, including a null one.
        this.minChowkSwip.setRefreshing(false);
        if (data == null || data.data == null) {
            this.xmLoad.showError();
        } else {
            // roofRows.get(3) below needs at least four rows in the response.
            this.roofRows = data.data.xmChowkRows;
            highlightWord(3);
            this.rowAdapter.setItems(pickRandomItems(this.roofRows.get(3).xmChowkRows1));
            RestAdapter likeAdapter = this.likeAdapter;
            likeAdapter.datas = pickRandomItems(data.data.xmChowkSheetLike);
            likeAdapter.notifyDataSetChanged();
            ChowkAdapter heatAdapter = this.heatAdapter;
            heatAdapter.items = pickRandomItems(data.data.xmChowkSheetHeat);
            heatAdapter.notifyDataSetChanged();
            this.xmLoad.showCurrent();
            ChowkAdapter sheetAdapter = this.sheetAdapter;
            sheetAdapter.items = pickRandomItems(data.data.xmChowkSheet);
            sheetAdapter.notifyDataSetChanged();
        }

    }

    // Lists with at least 8 entries are cut down to 8 distinct random entries.
    public static List pickRandomItems(List data) {
        // Null lists, empty lists and lists of fewer than 8 entries are returned as the same
        // reference, not a copy, so the adapter then shares the response's list.
        if (data != null && !data.isEmpty() && 8 <= data.size()) {
            Random random = new Random();
            ArrayList indices = new ArrayList();
            ArrayList randomItems = new ArrayList();

            // A repeated index undoes the step with --i, so the loop ends only after 8 distinct
            // indices; a size of at least 8 makes that reachable.
            for (int i = 0; i < 8; ++i) {
                // nextInt gives 0 to size-1; with exactly 8 entries every index must be drawn,
                // about 22 draws on average (8 × (1 + 1/2 + … + 1/8) ≈ 21.7).
                int randomIndex = random.nextInt(data.size());
                if (!indices.contains(randomIndex)) {
                    indices.add(randomIndex);
                    // Each picked element must be a ChowtData or the cast throws
                    // ClassCastException; the three sheet lists and the row lists all pass through
                    // here.
                    randomItems.add((ChowtData) data.get(randomIndex));
                } else {
                    --i;
                }
            }

            return randomItems;
        } else {
            return data;
        }
    }

    @Override
    public final void onMinChowkFailed() {
        // Stops the swipe spinner as onDataLoaded does, then shows the error view.
        this.minChowkSwip.setRefreshing(false);
        this.xmLoad.showError();
    }

    @Override
    public final PresenterBase createPresenter() {
        return new MinChowkPresenter();
    }

    /**
     * The selected tab gets the selected state, 20sp and bold; the others get 15sp,
     * normal. An index outside 0 to 3 leaves none selected.
     */
    public final void highlightWord(int wordIndex) {
        for (int i = 0; i < this.wordViews.size(); ++i) {
            TextView wordView = this.wordViews.get(i);
            wordView.setSelected(wordIndex == i);
            wordView.setTextSize(i == wordIndex ? 20.0F : 15.0F);
            wordView.setTypeface(Typeface.DEFAULT, i == wordIndex ? Typeface.BOLD : Typeface.NORMAL);
        }

    }

    @Override
    public final void onRowClick(ChowtData data, int position) {
        // Always passes true as the third argument, where GoryFragment decides by position.
        SituationActivity.startSituation(getContext(), data._id, true);
    }

    /**
     * Requests without touching the loading view or the tab selection.
     */
    @Override
    public final void loadData() {
        ((MinChowkContract) this.presenter).loadMinChowk(this.sectionId);
    }
}
