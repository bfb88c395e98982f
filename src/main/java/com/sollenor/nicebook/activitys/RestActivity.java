/*
 * Shows the rows of one store section. The intent extras pick the list, and the title is converted
 * to the reader's script. initViews shows the loading state and asks RestPresenter for the list.
 * The RestView callbacks then switch xmLoad to the content, empty or error state and fill
 * RestAdapter. A tapped row opens SituationActivity for that book's id.
 */
package com.sollenor.nicebook.activitys;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.RestAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.contract.RestView;
import app.presenter.RestPresenter;
import app.text.TextFormat;
import base.PresenterBase;
import callbacks.ChowkRowListener;

/**
 * The "more books" list of a store section: REST_YE (list kind), REST_SX (section) and REST_TIT
 * (title) come from MinChowkFragment. A row opens the book's detail screen.
 */
public class RestActivity extends RoofActivity<PresenterBase> implements RestView, ChowkRowListener {
    public XmLoad xmLoad;
    public RecyclerView restItems;
    public RestAdapter adapter;
    /**
     * Both values default to 0 when the intent lacks the extra.
     */
    public int restYe;
    public int restSx;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rest;
    }

    @Override
    public final PresenterBase createPresenter() {
        return new RestPresenter();
    }

    @Override
    public final void initViews() {
        restYe = getIntent().getIntExtra("REST_YE", 0);
        restSx = getIntent().getIntExtra("REST_SX", 0);
        xmLoad = findViewById(R.id.xmLoad);
        restItems = findViewById(R.id.restItems);
        ((TextView) findViewById(R.id.goryName)).setText(TextFormat.localizeChinese(getIntent().getStringExtra("REST_TIT")));
        findViewById(R.id.situationDone).setOnClickListener(v -> finish());
        adapter = new RestAdapter(this);
        restItems.setLayoutManager(new LinearLayoutManager(this));
        restItems.setAdapter(adapter);
        // Retry reloads the same list (CallbackClickListener case 0).
        xmLoad.retryListener = new CallbackClickListener(this, 0);
        // Loading stays visible until one of the three RestView callbacks switches xmLoad.
        xmLoad.showLoading();
        ((RestPresenter) presenter).loadRest(restYe, restSx);
    }

    @Override
    public final void showRest(ChowtRest rest) {
        xmLoad.showCurrent();
        // Replaces the whole list rather than appending to it; every result redraws all rows.
        adapter.datas = rest.data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmpty() {
        xmLoad.showEmpty();
    }

    @Override
    public final void showError() {
        xmLoad.showError();
    }

    @Override
    public final void onRowClick(ChowtData data, int position) {
        // The last argument is true only for positions 0 to 20: row 20 passes true, row 21 passes
        // false.
        SituationActivity.startSituation(this, data._id, position <= 20);
    }
}
