/*
 * Shows a list of ChowtData items for one of five tabs, loaded through RowPresenter. initViews
 * collects the five tab views in order, so a tab's position in rowBeginViews is its row index, and
 * then selects tab 0. Selecting a tab highlights it, shows its caption from the xm_row_roof array
 * and asks the presenter to loadRow with roofId and that index. Tab clicks arrive in click,
 * results arrive in showRows, and item taps open SituationActivity.
 */
package com.sollenor.nicebook.snippet;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.contract.RowContract;
import app.contract.RowView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.adapters.RowAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.RowBase;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmLoad;

import popup.RowRetryListener;
import app.presenter.RowPresenter;

import base.PresenterBase;

import java.util.ArrayList;

import callbacks.ChowkRowListener;

public class RowFragment extends RootFragment implements RowView, ChowkRowListener {
    public RowAdapter adapter;
    public String[] naviRows;
    @BindView(R.id.goryViews)
    RecyclerView goryViews;
    /**
     * Passed with selectedIndex to every loadRow call; nothing in this class assigns it, so it
     * stays 0 unless it is set from outside.
     */
    public int roofId;
    @BindView(R.id.rowBegin1)
    TextView rowBegin1;
    @BindView(R.id.rowBegin2)
    TextView rowBegin2;
    @BindView(R.id.rowBegin3)
    TextView rowBegin3;
    @BindView(R.id.rowBegin4)
    TextView rowBegin4;
    @BindView(R.id.rowBegin5)
    TextView rowBegin5;
    @BindView(R.id.rowExplan)
    TextView rowExplan;
    /**
     * Index of the highlighted tab; reloadRows reuses it to repeat the last request.
     */
    public int selectedIndex = 0;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    /**
     * Tab views in display order, filled in initViews and indexed by selectRow.
     */
    public final ArrayList<TextView> rowBeginViews = new ArrayList<>();

    public static void reloadRows(RowFragment rowFragment) {
        rowFragment.xmLoad.showLoading();
        ((RowContract) rowFragment.presenter).loadRow(rowFragment.roofId, rowFragment.selectedIndex);
    }

    @Override
    public final void showRows(RowBase rowBase) {
        // Replaces the adapter's data and redraws every item before leaving the loading state.
        this.adapter.datas = rowBase.data;
        this.adapter.notifyDataSetChanged();
        this.xmLoad.showCurrent();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_row;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new RowFragment_ViewBinding(this, source);
    }

    @Override
    public final void initViews() {
        // selectRow reads naviRows[index] for indexes 0 to 4, so this array needs an entry for
        // each of them.
        this.naviRows = this.getResources().getStringArray(R.array.xm_row_roof);
        this.xmLoad.retryListener = new RowRetryListener(this, 1);
        this.rowBeginViews.add(this.rowBegin1);
        this.rowBeginViews.add(this.rowBegin2);
        this.rowBeginViews.add(this.rowBegin3);
        this.rowBeginViews.add(this.rowBegin4);
        this.rowBeginViews.add(this.rowBegin5);
        this.selectRow(0);
        // The adapter and layout manager are set only when no adapter exists yet.
        if (this.adapter == null) {
            this.adapter = new RowAdapter(this);
            this.goryViews.setAdapter(this.adapter);
            this.goryViews.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }

    }

    @Override
    public final PresenterBase createPresenter() {
        return new RowPresenter();
    }

    @Override
    public final void loadData() {
    }

    @OnClick
    public void click(View view) {
        int i;
        // Maps the five tab ids to indexes 0 to 4 in order; a click from any other view returns
        // with no change. For example, a tap on rowBegin3 selects index 2.
        switch (view.getId()) {
            case R.id.rowBegin1:
                i = 0;
                break;
            case R.id.rowBegin2:
                i = 1;
                break;
            case R.id.rowBegin3:
                i = 2;
                break;
            case R.id.rowBegin4:
                i = 3;
                break;
            case R.id.rowBegin5:
                i = 4;
                break;
            default:
                return;
        }

        this.selectRow(i);
    }

    public final void selectRow(int index) {
        // A tab is selected and bold only when its position equals index, so for any index from 0
        // to 4 exactly one tab is highlighted.
        for (int position = 0; position < this.rowBeginViews.size(); ++position) {
            TextView view = this.rowBeginViews.get(position);
            // bold is used for the selected row only
            int style = Typeface.BOLD;
            view.setSelected(position == index);
            if (position != index) {
                style = Typeface.NORMAL;
            }

            view.setTypeface(Typeface.DEFAULT, style);
        }

        // Stored before the request so that reloadRows can retry the same tab.
        this.selectedIndex = index;
        this.rowExplan.setText(this.naviRows[index]);
        ((RowContract) this.presenter).loadRow(this.roofId, this.selectedIndex);
    }

    @Override
    public final void onRowClick(ChowtData item, int position) {
        // The flag is true for positions up to 10 and false from 11 on; for example, position 10
        // passes true and 11 passes false.
        SituationActivity.startSituation(this.getContext(), item._id, position <= 10);
    }
}
