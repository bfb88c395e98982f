/*
 * Runs a search screen. initData reads the seek type from the launching Intent, shows the loading
 * state and asks the presenter for suggested sheets, and initView connects the query box, the tag
 * rows and three RecyclerViews to their adapters. A search can start from the return button, a
 * history tag or searchRecord, and each of these ends in searchKeyword, which records the word,
 * redraws the history tags and calls the presenter's loadPrefer. The presenter answers through the
 * SeekView callbacks, which fill the adapters and switch visibility between the scroll container,
 * the suggestion list and the xmLoad state view. The keyword field is shared by the search path,
 * the retry listener and the result adapter.
 */
package com.sollenor.nicebook.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import base.PresenterBase;
import app.contract.SeekContract;
import app.contract.SeekView;
import app.ui.actions.LockedVerticalLayoutManager;
import app.ui.actions.LockedVerticalRecyclerLayout;
import callbacks.ChowkRowListener;
import callbacks.PonsListener;
import callbacks.SugListener;
import app.presenter.SeekPresenter;
import app.text.TextFormat;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.SeekPonsAdapter;
import com.sollenor.nicebook.adapters.SeekRowAdapter;
import com.sollenor.nicebook.adapters.SeekSugAdapter;
import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SeekHeat;
import com.sollenor.nicebook.normalkit.RecordLocal;
import com.sollenor.nicebook.normalkit.WordContainer;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.thirdview.XmSigns;
import com.sollenor.nicebook.thirdview.XmTags;
import com.sollenor.nicebook.xmcustom.XmLoad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 搜索
 */

public class SeekActivity extends RoofActivity
        implements SeekView, PonsListener, SugListener, View.OnClickListener
        , ChowkRowListener {

    /**
     * Extra key under which startSeek stores the seek type and initData reads it back.
     */
    private static final String INTENT_TYPE = "SEEK_SX";// 传输类型
    /** param */
    public int seekSx;
    /** view */
    @BindView(R.id.seekHeatSigns)
    XmSigns seekHeatSigns;// 搜索热词
    @BindView(R.id.seekSigns)
    XmSigns seekSigns;// 搜索记录
    @BindView(R.id.seekMayLikes)
    RecyclerView seekMayLikes;// 可能喜欢
    @BindView(R.id.seekResponses)
    RecyclerView seekResponses;// 搜索结果
    @BindView(R.id.seekTrack)
    RecyclerView seekTrack;// 建议
    @BindView(R.id.seekEte)
    EditText seekEte;// 查询框
    @BindView(R.id.seekNone)
    ImageView seekNone;// 清除查询关键字
    @BindView(R.id.seekReturn)
    ImageView seekReturn;// 回车
    @BindView(R.id.seekCleanEdt)
    ImageView seekCleanEdt;// 清空搜索记录
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;// 页面状态
    @BindView(R.id.seekBeforeReverse)
    TextView seekBeforeReverse;// 历史记录
    @BindView(R.id.seekScrollBase)
    View seekScrollBase;// 滚动容器
    /** adapter */
    public SeekRowAdapter rowAdapter;
    public SeekPonsAdapter ponsAdapter;
    public SeekSugAdapter sugAdapter;
    /** data */
    public static final int DEFAULT_SX = 0;
    /**
     * Full list from the last showHeat call, kept even when only eight random entries of it are
     * displayed.
     */
    public List<ChowtData> heatData = new ArrayList<>();
    /** value */
    public boolean suggestPicked = false;
    /**
     * Set by searchKeyword and searchRecord, read by the retry listener to repeat the last search,
     * and handed to the result adapter in showPrefer.
     */
    public String keyword;// 当前搜索关键字

    @Override
    public int getLayoutId() {
        return R.layout.activity_seek;
    }

    @Override
    public final Unbinder bindViews(View source) {
        // The returned binding fills the @BindView fields and attaches the five click listeners,
        // and its unbind detaches only those listeners.
        return new SeekActivity_ViewBinding(this, source);
    }

    @Override
    public PresenterBase createPresenter() {
        return new SeekPresenter();
    }
    /* *
     * @param seekType 用以选择搜索热词
     * */
    public static void startSeek(Context context, int seekType) {
        // seekType travels as an int extra, and any value other than DEFAULT_SX later selects the
        // second tag array in initData.
        Intent openSeek = new Intent(context, SeekActivity.class);
        openSeek.putExtra(INTENT_TYPE, seekType);
        context.startActivity(openSeek);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Falls back to DEFAULT_SX when the Intent carries no such extra, for example when the
        // Activity is started without going through startSeek.
        seekSx = intent.getIntExtra(INTENT_TYPE, DEFAULT_SX);
        xmLoad.showLoading();
        ((SeekContract) presenter).loadSuggestSheets(seekSx);
        // This retry repeats the seekSx request. initView assigns a different retryListener, so
        // whichever of the two methods runs later decides what a retry does.
        xmLoad.retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xmLoad.showLoading();
                ((SeekContract) presenter).loadSuggestSheets(seekSx);
            }
        };

        String[] hDefault = {"\u5947\u5e7b", "\u90fd\u5e02", "\u60ac\u7591", "\u7075\u5f02", "\u641e\u7b11",
                "\u4fee\u771f", "\u672b\u65e5", "\u63a8\u7406", "\u79d1\u5e7b"};
        String[] hFemale = {"\u603b\u88c1", "\u7384\u5e7b", "\u8650\u6587", "\u840c\u5b9d",
                "\u9752\u6885\u7af9\u9a6c", "\u795e\u533b", "\u8a00\u60c5", "\u6587\u5b66", "\u7a7a\u95f4",
                "\u7075\u5f02"};
        // A seekSx equal to DEFAULT_SX picks the first array and every other value picks the
        // second; Arrays.asList wraps the chosen array as a fixed-size list.
        List<String> heats = Arrays.asList((seekSx == DEFAULT_SX) ? hDefault : hFemale);
        ArrayList<String> shows = new ArrayList<>();
        for (int i = 0; i < heats.size(); i++) {
            // Each tag passes through TextFormat.localizeChinese into a new list, so the source
            // arrays themselves are not modified.
            shows.add(TextFormat.localizeChinese(heats.get(i)));
        }
        seekHeatSigns.setTags(shows);
    }

    @Override
    public void initView() {
        XmAd.getInstance().globalXmInterShow(this, "");

        seekEte.addTextChangedListener(new SeekTextWatcher(this));
        seekEte.setOnEditorActionListener(new SeekEditorActionListener(this));
        // WordContainer.containerOn is applied to the query box here, and containerOff is applied
        // before the programmatic searches in the history-tag handler and searchRecord.
        WordContainer.containerOn(seekEte);
        seekHeatSigns.setOnTagClickListener(new SeekTagListener(this));
        rowAdapter = new SeekRowAdapter(this);
        // The "may like" list and the suggestion list use the locked vertical layout managers,
        // while the results list uses a plain LinearLayoutManager.
        seekMayLikes.setLayoutManager(new LockedVerticalRecyclerLayout(this));
        seekMayLikes.setAdapter(rowAdapter);
        // Fills the history tags from RecordLocal before any search has run.
        refreshRecords();

        ponsAdapter = new SeekPonsAdapter(this);
        seekResponses.setLayoutManager(new LinearLayoutManager(this));
        seekResponses.setAdapter(ponsAdapter);
        sugAdapter = new SeekSugAdapter(this);
        seekTrack.setLayoutManager(new LockedVerticalLayoutManager(this));
        seekTrack.setAdapter(sugAdapter);

        xmLoad.setEmptyText(getString(R.string.no_find_sheet));
        // Replaces the retry set in initData, so a retry now repeats the last keyword search and
        // does nothing while keyword is null or empty.
        xmLoad.retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(keyword)) {
                    seekTrack.setVisibility(View.GONE);
                    xmLoad.showLoading();
                    ((SeekContract) presenter).loadPrefer(keyword);
                }
            }
        };

        seekSigns.setOnTagClickListener(new XmTags.TagClickListener() {
            @Override
            public void onTagSelected(int position, String text) {
                // Set before setText, so the flag is already true when the text watchers on
                // seekEte receive the change.
                suggestPicked = true;
                WordContainer.containerOff(seekEte);
                seekEte.setText(text);
                // Puts the cursor after the last character of the inserted tag text.
                seekEte.setSelection(text.length());
                xmLoad.showLoading();
                xmLoad.setVisibility(View.VISIBLE);
                seekScrollBase.setVisibility(View.GONE);
                seekTrack.setVisibility(View.GONE);
                searchKeyword(text);
            }

            @Override
            public void onTagReset() {
            }

            @Override
            public void onTagDismissed() {
            }
        });
    }

    @Override
    public void showPreferEmpty() {
        xmLoad.showEmpty();
    }

    @Override
    public void showSuggest(SeekBond data, String keyword) {
        // A null response, a null list or an empty list leaves every view as it was, so the
        // previous suggestions stay on screen.
        if (data != null && data.data != null && !data.data.isEmpty()) {
            seekScrollBase.setVisibility(View.VISIBLE);
            seekTrack.setVisibility(View.VISIBLE);
            xmLoad.setVisibility(View.GONE);
            sugAdapter.keyword = keyword;
            sugAdapter.suggestions = data.data;
            sugAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPrefer(BaseSheet data) {
        // 未付费时按间隔天数决定是否展示搜索结果
        int xmExpectDays = XmRoot.getSeekTag();
        // Outcomes: a paid state (getXmPased true) always allows results. An unpaid state with a
        // positive day count allows them once more than that many days have passed since
        // getScoreGived. A negative count allows them, and a count of exactly zero never does, so
        // those results fall through to showEmpty.
        boolean puffPermit = false;
        if (!XmRoot.getXmPased()) {
            if (xmExpectDays > 0) {
                long xmCDValue = XmRoot.getScoreGived();
                long xmNow = System.currentTimeMillis();
                // The 24L keeps the product in long: 25 days gives 25 × 86,400,000 = 2,160,000,000
                // ms, which is above int's 2,147,483,647. For 3 days the gap must exceed
                // 259,200,000 ms, and Math.abs counts a stored time later than now the same as an
                // earlier one.
                puffPermit = Math.abs(xmNow - xmCDValue) > xmExpectDays * 24L * 60 * 60 * 1000;
            } else if (xmExpectDays != 0) {
                puffPermit = true;
            }
        }else {
            puffPermit = true;
        }
        xmLoad.showCurrent();
        // Results appear only when the list is non-empty and puffPermit holds; otherwise the empty
        // state is shown even if data arrived.
        if (data != null && data.data != null && !data.data.isEmpty() && puffPermit) {
            xmLoad.setVisibility(View.VISIBLE);
            seekScrollBase.setVisibility(View.GONE);
            seekTrack.setVisibility(View.GONE);
            xmLoad.showCurrent();
            ponsAdapter.sheets = data.data;
            ponsAdapter.notifyDataSetChanged();
            // Jumps back to the top so a new result set is not shown at the previous scroll
            // offset.
            seekResponses.scrollToPosition(0);
            ponsAdapter.keyword = keyword;
            return;
        }
        xmLoad.showEmpty();
    }

    @Override
    public void showHeat(SeekHeat data) {
        xmLoad.showCurrent();
        List<ChowtData> heats = data.data;
        this.heatData = heats;
        // With a null list or fewer than eight entries, the list goes to the adapter as it is.
        if (heats != null && !heats.isEmpty() && 8 <= heats.size()) {
            // 随机挑选8个不重复的作品
            Random random = new Random();
            List<Integer> picked = new ArrayList<>();
            List<ChowtData> shows = new ArrayList<>();
            // Draws random indices until eight distinct ones are found, and a repeated index
            // decrements i so that slot is drawn again. With exactly eight entries this yields a
            // random ordering of all of them.
            for (int i = 0; i < 8; i++) {
                int index = random.nextInt(heats.size());
                if (!picked.contains(index)) {
                    picked.add(index);
                    shows.add(heats.get(index));
                } else {
                    i--;
                }
            }
            heats = shows;
        }
        // The adapter gets either the eight random picks or the unfiltered list, which may be
        // null.
        rowAdapter.datas = heats;
        rowAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        xmLoad.showError();
    }

    @Override
    public void showRequestError() {
        xmLoad.showError();
    }

    @OnClick({R.id.seekReturn, R.id.seekNone, R.id.seekCleanEdt, R.id.situationDone, R.id.otherChowk})
    public void click(View view) {
        // All five ids reach this method through the listeners that SeekActivity_ViewBinding
        // attaches, and dispatch is by view id.
        switch (view.getId()) {
            case R.id.seekReturn:// 确定搜索
                // The query is trimmed, so input of only spaces counts as empty and starts
                // nothing.
                String query = seekEte.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    xmLoad.showLoading();
                    searchKeyword(query);
                }
                break;
            case R.id.seekNone:// 清空查询内容
                seekEte.setText("");
                break;
            case R.id.seekCleanEdt:// 清空搜索记录
                // Clears the stored history through RecordLocal, then sets the tags, the clean
                // button and the label to the same state refreshRecords uses for an empty history.
                RecordLocal.sendToRecordLocal(null);
                seekSigns.setTags(new ArrayList<String>());
                seekCleanEdt.setVisibility(View.GONE);
                seekBeforeReverse.setVisibility(View.VISIBLE);
                break;
            case R.id.situationDone:// 退出此页
                finish();
                break;
            case R.id.otherChowk:
                startActivity(new Intent(this, RowActivity.class));
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finishing removes the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Any view that uses the activity itself as its click listener triggers a fresh
     * loadSuggestSheets for the current seekSx.
     */
    @Override
    public void onClick(View v) {
        ((SeekContract) presenter).loadSuggestSheets(seekSx);
    }

    @Override
    public void onBackPressed() {
        // The first back press clears a non-empty query and stays on the page; only a press with
        // an empty box leaves.
        String query = seekEte.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            seekEte.setText("");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRowClick(ChowtData data, int position) {
        // The flag is true for positions 0 through 20 and false from 21 on.
        SituationActivity.startSituation(this, data._id, position <= 20);
    }

    /**
     * Fills the query box with word and starts a search. RecordLocal.localTheRecord and
     * refreshRecords run here, then run again inside searchKeyword.
     */
    public void searchRecord(String word) {
        WordContainer.containerOff(seekEte);
        suggestPicked = true;
        keyword = word;
        xmLoad.setVisibility(View.VISIBLE);
        seekScrollBase.setVisibility(View.GONE);
        seekTrack.setVisibility(View.GONE);
        RecordLocal.localTheRecord(keyword);
        refreshRecords();
        seekEte.setText(word);
        seekEte.setSelection(word.length());
        xmLoad.showLoading();
        searchKeyword(word);
    }

    /**
     * Common end of every search: it stores and records the keyword, redraws the history tags,
     * then asks the presenter, whose answer comes back through showPrefer, showPreferEmpty or an
     * error callback. Callers set the visibility and loading state before calling it.
     */
    public void searchKeyword(String word) {
        keyword = word;
        RecordLocal.localTheRecord(keyword);
        refreshRecords();
        ((SeekContract) presenter).loadPrefer(word);
    }

    public void refreshRecords() {
        List<String> results = RecordLocal.lookTheRecordLocal();
        if (results == null || results.isEmpty()) {
            seekBeforeReverse.setVisibility(View.VISIBLE);
            seekCleanEdt.setVisibility(View.GONE);
            seekSigns.setTags(new ArrayList<String>());
        } else {
            seekCleanEdt.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space in the layout while history tags
            // are shown.
            seekBeforeReverse.setVisibility(View.INVISIBLE);
            seekSigns.setTags(results);
        }
    }
}
