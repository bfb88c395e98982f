/*
 * Shows one category as four swipeable pages, each a GoryFragment with the same category key and
 * sort flag but a different channel. initViews reads the key, title and sort flag from the intent,
 * fills the labels, builds the fragments in tab order, and gives them with the title array to a
 * ChowkVpAdapter on the ViewPager. Tabs and pager stay in step in both directions. Tapping gory1
 * to gory4 calls selectTab and setCurrentItem with the same index, and swiping calls selectTab
 * from onPageSelected. Position i in tabViews, fragments and the pager always means the same page.
 */
package com.sollenor.nicebook.activitys;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.ChowkVpAdapter;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.snippet.GoryFragment;
import com.sollenor.nicebook.xmcustom.XmLoad;

import java.util.ArrayList;
import java.util.Arrays;

import app.text.TextFormat;
import base.PresenterBase;

/**
 * 分类页面
 */
public class GoryActivity extends RoofActivity<PresenterBase> {
    public static final int START_PAGE = 0;
    /**
     * Intent extra keys read in initViews for the category key, title and sort flag.
     */
    private static final String GORY_KEY = "GORY_KEY";
    private static final String GORY_T = "GORY_T";
    private static final String GORY_SX = "GORY_SX";
    public final ArrayList<String> titles = new ArrayList<>();
    @BindView(R.id.rowViews)
    ViewPager rowViews;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    @BindView(R.id.gory1)
    TextView gory1;
    @BindView(R.id.gory2)
    TextView gory2;
    @BindView(R.id.gory3)
    TextView gory3;
    @BindView(R.id.gory4)
    TextView gory4;
    @BindView(R.id.gory5)
    TextView gory5;
    @BindView(R.id.goryName)
    TextView goryName;
    /*配置项*/
    public String goryKey = "", goryTitle = "";
    /*排序*/
    public boolean sxFlag;
    /**
     * Filled in gory1 to gory4 order, so the index here equals the pager page index.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gory;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new GoryActivity_ViewBinding(this, source);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initViews() {
        XmAd.getInstance().globalXmInterShow(this, "");
        goryKey = getIntent().getStringExtra(GORY_KEY);
        goryTitle = getIntent().getStringExtra(GORY_T);
        // Defaults to false when the extra is missing; the same value goes to each fragment and to
        // the SeekActivity choice in click.
        sxFlag = getIntent().getBooleanExtra(GORY_SX, false);
        goryName.setText(TextFormat.localizeChinese(goryKey));
        /*分类*/
        String[] xmchowkDatas = getResources().getStringArray(R.array.xmclassic_datas);
        // Titles come from a resource array and reach the adapter together with the four fragments
        // in the same order.
        titles.addAll(Arrays.asList(xmchowkDatas));
        gory5.setText(TextFormat.localizeChinese(goryTitle));
        /*加载*/
        xmLoad.retryListener = new ClickDispatcher(this, 0);

        // gory5 is not added; it shows the title and is never selected.
        tabViews.add(gory1);
        tabViews.add(gory2);
        tabViews.add(gory3);
        tabViews.add(gory4);
        // START_PAGE is 0, which matches the ViewPager's first page before any swipe.
        selectTab(START_PAGE);

        /*片段*/
        ArrayList<Fragment> fragments = new ArrayList<>();

        {
            // Each block sets the fragment's fields before it goes to the adapter; only channel
            // differs between the four pages.
            GoryFragment fragment = new GoryFragment();
            fragment.tagFilter = goryKey;
            fragment.channel = "hotplay";
            fragment.sxFlag = sxFlag;
            fragments.add(fragment);
        }

        {
            GoryFragment fragment = new GoryFragment();
            fragment.tagFilter = goryKey;
            fragment.channel = "score";
            fragment.sxFlag = sxFlag;
            fragments.add(fragment);
        }

        {
            GoryFragment fragment = new GoryFragment();
            fragment.tagFilter = goryKey;
            fragment.channel = "newxs";
            fragment.sxFlag = sxFlag;
            fragments.add(fragment);
        }

        {
            GoryFragment fragment = new GoryFragment();
            fragment.tagFilter = goryKey;
            fragment.channel = "endxs";
            fragment.sxFlag = sxFlag;
            fragments.add(fragment);
        }

        ChowkVpAdapter adapter = new ChowkVpAdapter(getSupportFragmentManager()
                , fragments, titles);

        rowViews.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side alive, so with four pages none is
        // dropped after it has been created.
        rowViews.setOffscreenPageLimit(4);
        rowViews.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This also fires after setCurrentItem from a tab tap, which calls selectTab a
                // second time with the same index.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Shows the content state right away, with no wait for the fragments to load.
        xmLoad.showCurrent();
    }

    @Override
    public final PresenterBase createPresenter() {
        return null;
    }


    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.gory1:
                selectTab(0);
                rowViews.setCurrentItem(0);
                break;
            case R.id.gory2:
                selectTab(1);
                rowViews.setCurrentItem(1);
                break;
            case R.id.gory3:
                selectTab(2);
                rowViews.setCurrentItem(2);
                break;
            case R.id.gory4:
                selectTab(3);
                rowViews.setCurrentItem(3);
                break;
            case R.id.goryDropDone:
                // Passes 0 when sxFlag is true and 1 when it is false.
                SeekActivity.startSeek(this, sxFlag ? 0 : 1);
                overridePendingTransition(0, 0);
                break;

        }
    }

    @OnClick
    public void clickItem(View view) {
        switch (view.getId()) {
            // Reached through clickItem, which has a separate listener in the binding from the one
            // for click.
            case R.id.situationDone:
                finish();
                break;
        }
    }

    /**
     * Only the tab at position is selected and bold. An index outside 0 to 3 leaves every tab
     * unselected.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            tab.setSelected(i == position);
            // Sets Typeface.DEFAULT on every tab, which replaces any typeface set in the layout.
            tab.setTypeface(Typeface.DEFAULT, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
