/*
 * Builds a category screen from five grids of category entries stacked in an XmNestScrol, each
 * paired with an index word and a roofTit heading view. initViews fills the word list, attaches
 * the scroll listener and creates the adapters. loadData asks the presenter for the categories,
 * and showMinClassic later pours the groups for the current gender into those adapters. Tapping an
 * index word scrolls to its heading and highlights it, while manual scrolling highlights the word
 * whose grid midpoint lies past the reported y. The adapters and word list are shared fields, so
 * initViews must run before data arrives or a word is tapped.
 */
package com.sollenor.nicebook.snippet;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.presenter.MinClassicPresenter;
import app.ui.actions.ActionRunnable;
import app.ui.FixedGridLayout;
import app.ui.FixedTripleGridLayout;

import app.contract.FragmentPresenter;
import app.contract.MinClassicView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.ClassicGoryAdapter;
import com.sollenor.nicebook.adapters.ClassicTinyAdapter;
import com.sollenor.nicebook.faritem.MinClassicBase;
import com.sollenor.nicebook.faritem.MinClassicData;
import com.sollenor.nicebook.faritem.MinClassics;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.RoofInfos;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmNestScrol;

import base.PresenterBase;

import java.util.ArrayList;
import java.util.List;

import callbacks.ClassicGoryListener;
import callbacks.ClassicTinyListener;

/**
 * 分类
 */

public class MinClassicFragment extends RootFragment implements MinClassicView, ClassicTinyListener, ClassicGoryListener {
    /**
     * Five grids in page order. minClassic1 gets ClassicGoryAdapter with images and the rest get
     * ClassicTinyAdapter; selectWordAt reads their tops and heights in this order.
     */
    @BindView(R.id.minClassic1)
    RecyclerView minClassic1;
    @BindView(R.id.minClassic2)
    RecyclerView minClassic2;
    @BindView(R.id.minClassic3)
    RecyclerView minClassic3;
    @BindView(R.id.minClassic4)
    RecyclerView minClassic4;
    @BindView(R.id.minClassic5)
    RecyclerView minClassic5;

    /**
     * Index words, one per grid: word N maps to grid N in selectWordAt and to heading roofTitN in
     * onContentClick.
     */
    @BindView(R.id.wordMinClassic1)
    TextView wordMinClassic1;
    @BindView(R.id.wordMinClassic2)
    TextView wordMinClassic2;
    @BindView(R.id.wordMinClassic3)
    TextView wordMinClassic3;
    @BindView(R.id.wordMinClassic4)
    TextView wordMinClassic4;
    @BindView(R.id.wordMinClassic5)
    TextView wordMinClassic5;
    @BindView(R.id.xmNestScorl)
    XmNestScrol xmNestScrol;

    /**
     * Holds the five index words in order so highlightWord can select one and reset the rest in
     * one loop; filled by initViews.
     */
    public final ArrayList<TextView> wordViews = new ArrayList<>();

    /**
     * Scroll targets for the index words; scrollToWord brings roofTitN to 6 dp below the top of
     * the scroll view.
     */
    @BindView(R.id.roofTit1)
    TextView roofTit1;
    @BindView(R.id.roofTit2)
    TextView roofTit2;
    @BindView(R.id.roofTit3)
    TextView roofTit3;
    @BindView(R.id.roofTit4)
    TextView roofTit4;
    @BindView(R.id.roofTit5)
    TextView roofTit5;

    /**
     * Image resources for the first grid, 15 used when gender is 0 and 12 otherwise;
     * showMinClassic hands one array to adapter1.
     */
    public final int[] maleImages = {R.mipmap.xm_nan_1, R.mipmap.xm_nan_2, R.mipmap.xm_nan_3, R.mipmap.xm_nan_4, R.mipmap.xm_nan_5, R.mipmap.xm_nan_6, R.mipmap.xm_nan_7, R.mipmap.xm_nan_8, R.mipmap.xm_nan_9, R.mipmap.xm_nan_10, R.mipmap.xm_nan_11, R.mipmap.xm_nan_12, R.mipmap.xm_nan_13, R.mipmap.xm_nan_14, R.mipmap.xm_nan_15};
    public final int[] femaleImages = {R.mipmap.xm_nv_1, R.mipmap.xm_nv_2, R.mipmap.xm_nv_3, R.mipmap.xm_nv_4, R.mipmap.xm_nv_5, R.mipmap.xm_nv_6, R.mipmap.xm_nv_7, R.mipmap.xm_nv_8, R.mipmap.xm_nv_9, R.mipmap.xm_nv_10, R.mipmap.xm_nv_11, R.mipmap.xm_nv_12};
    /**
     * 0 selects the xmClassicBasic groups and maleImages; any other value selects
     * xmChowkClassicWom and femaleImages.
     */
    public int gender;
    public ClassicGoryAdapter adapter1;
    public ClassicTinyAdapter adapter2;
    public ClassicTinyAdapter adapter3;
    public ClassicTinyAdapter adapter4;
    public ClassicTinyAdapter adapter5;
    /**
     * Category groups for the chosen gender, stored by showMinClassic; stays null until a response
     * carrying both gender lists arrives.
     */
    public List<MinClassics> minClassics;

    @OnClick({R.id.wordMinClassic1, R.id.wordMinClassic2, R.id.wordMinClassic3, R.id.wordMinClassic4, R.id.wordMinClassic5})
    public void onContentClick(View v) {
        TextView target;
        // Word N scrolls to roofTitN and then highlights word N; an id outside the five words
        // returns before either step.
        switch (v.getId()) {
            case R.id.wordMinClassic1:
                target = roofTit1;
                break;
            case R.id.wordMinClassic2:
                target = roofTit2;
                break;
            case R.id.wordMinClassic3:
                target = roofTit3;
                break;
            case R.id.wordMinClassic4:
                target = roofTit4;
                break;
            case R.id.wordMinClassic5:
                target = roofTit5;
                break;
            default:
                return;
        }
        scrollToWord(target);
        highlightWord(v);
    }

    @Override
    public final PresenterBase createPresenter() {
        // loadData casts this presenter to FragmentPresenter, so whatever is created here must
        // implement that type.
        return new MinClassicPresenter();
    }

    /**
     * Starts the category load through the presenter; initViews must already have created the
     * adapters that showMinClassic writes into.
     */
    @Override
    public final void loadData() {
        ((FragmentPresenter) presenter).loadMinClassic();
    }

    @Override
    public final void initViews() {
        // Only the selected state is set here; the bold typeface appears on the first
        // highlightWord call.
        wordMinClassic1.setSelected(true);
        // Cleared first so that calling initViews again does not leave ten entries in the list.
        wordViews.clear();
        wordViews.add(wordMinClassic1);
        wordViews.add(wordMinClassic2);
        wordViews.add(wordMinClassic3);
        wordViews.add(wordMinClassic4);
        wordViews.add(wordMinClassic5);

        LineRunInstru.homeLine(new ActionRunnable(this, 2), 200);

        // Every scroll change re-picks the highlighted word from the reported y.
        xmNestScrol.setXmNestListener(y -> selectWordAt(this, y));

        // The first grid gets the image adapter; the other four share one layout manager type and
        // one adapter type and differ only in their data.
        minClassic1.setLayoutManager(new FixedGridLayout(getContext()));
        adapter1 = new ClassicGoryAdapter(this);
        minClassic1.setAdapter(adapter1);

        minClassic2.setLayoutManager(new FixedTripleGridLayout(getContext()));
        adapter2 = new ClassicTinyAdapter(this);
        minClassic2.setAdapter(adapter2);

        minClassic3.setLayoutManager(new FixedTripleGridLayout(getContext()));
        adapter3 = new ClassicTinyAdapter(this);
        minClassic3.setAdapter(adapter3);

        minClassic4.setLayoutManager(new FixedTripleGridLayout(getContext()));
        adapter4 = new ClassicTinyAdapter(this);
        minClassic4.setAdapter(adapter4);

        minClassic5.setLayoutManager(new FixedTripleGridLayout(getContext()));
        adapter5 = new ClassicTinyAdapter(this);
        minClassic5.setAdapter(adapter5);
    }

    @Override
    public final void onDestroyed() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_minclassic;
    }

    @Override
    public final Unbinder bindViews(View source) {
        // The binding fills every @BindView field and attaches the five word click listeners; the
        // returned Unbinder undoes both.
        return new MinClassicFragment_ViewBinding(this, source);
    }

    /**
     * The categories could not be read; the page has no loading view, so only a toast tells it.
     */
    @Override
    public final void showError() {
        XmToast.toast(R.string.xm_net_wrong);
    }

    @Override
    public final void showMinClassic(MinClassicBase classicBase) {
        // A response missing either gender's list is dropped whole, even when the list for the
        // current gender is present.
        if (classicBase == null || classicBase.xmClassicBasic == null || classicBase.xmChowkClassicWom == null)
            return;
        // gender is read only when the data arrives; changing it later does not refill the grids
        // until showMinClassic runs again.
        minClassics = gender == 0 ? classicBase.xmClassicBasic : classicBase.xmChowkClassicWom;
        // An empty list leaves all five grids as they were.
        if (minClassics.isEmpty()) {
            return;
        }
        // Group 0 feeds the image grid. Any grid whose group has a null xmClassicHuge keeps its
        // previous items.
        List<MinClassicData> dataHuge = minClassics.get(0).xmClassicHuge;
        if (dataHuge != null) {
            adapter1.imageResIds = gender == 0 ? maleImages : femaleImages;
            adapter1.items = dataHuge;
            adapter1.notifyDataSetChanged();
        }

        // The remaining grids take groups out of list order: group 3 goes to minClassic2, 2 to
        // minClassic3, 1 to minClassic4 and 4 to minClassic5. Indexes up to 4 are read after only
        // the empty check, so the list must hold at least five groups.
        List<MinClassicData> dataMid1 = minClassics.get(3).xmClassicHuge;
        if (dataMid1 != null) {
            adapter2.items = dataMid1;
            adapter2.notifyDataSetChanged();
        }

        List<MinClassicData> dataMid2 = minClassics.get(2).xmClassicHuge;
        if (dataMid2 != null) {
            adapter3.items = dataMid2;
            adapter3.notifyDataSetChanged();
        }
        List<MinClassicData> dataMid3 = minClassics.get(1).xmClassicHuge;
        if (dataMid3 != null) {
            adapter4.items = dataMid3;
            adapter4.notifyDataSetChanged();
        }
        List<MinClassicData> dataMid4 = minClassics.get(4).xmClassicHuge;
        if (dataMid4 != null) {
            adapter5.items = dataMid4;
            adapter5.notifyDataSetChanged();
        }
    }

    public final void scrollToWord(TextView target) {
        // getTop is relative to the heading's parent. For example, a top of 900 px with dp2Px(6)
        // returning 18 scrolls to 882, leaving a small gap above the heading.
        int offset = target.getTop() - RoofInfos.dp2Px(6);
        xmNestScrol.smoothScrollTo(0, offset);
    }

    /**
     * Highlights word 1 without scrolling.
     */
    public static void selectFirstWord(MinClassicFragment fragment) {
        fragment.highlightWord(fragment.wordMinClassic1);
    }

    /**
     * Picks the first grid whose vertical midpoint lies below y. For example, grid 1 at top 0 with
     * height 400 gives a threshold of 200, so y 150 highlights word 1. Grid 2 at top 420 with
     * height 300 gives 570, so y 300 highlights word 2. Past grid 5's midpoint no branch runs, and
     * the previous highlight stays.
     */
    public static void selectWordAt(MinClassicFragment fragment, int y) {
        int top1 = fragment.minClassic1.getTop();
        int threshold1 = top1 + fragment.minClassic1.getHeight() / 2;
        if (y < threshold1) {
            fragment.highlightWord(fragment.wordMinClassic1);
            return;
        }
        int top2 = fragment.minClassic2.getTop();
        int threshold2 = top2 + fragment.minClassic2.getHeight() / 2;
        if (y < threshold2) {
            fragment.highlightWord(fragment.wordMinClassic2);
            return;
        }
        int top3 = fragment.minClassic3.getTop();
        int threshold3 = top3 + fragment.minClassic3.getHeight() / 2;
        if (y < threshold3) {
            fragment.highlightWord(fragment.wordMinClassic3);
            return;
        }
        int top4 = fragment.minClassic4.getTop();
        int threshold4 = top4 + fragment.minClassic4.getHeight() / 2;
        if (y < threshold4) {
            fragment.highlightWord(fragment.wordMinClassic4);
            return;
        }
        int top5 = fragment.minClassic5.getTop();
        int threshold5 = top5 + fragment.minClassic5.getHeight() / 2;
        if (y < threshold5) {
            fragment.highlightWord(fragment.wordMinClassic5);
        }
    }

    /**
     * The matching word gets bold sans-serif-medium and the others get Typeface.DEFAULT; passing a
     * view that is not in the list clears every highlight.
     */
    public final void highlightWord(View word) {
        for (int i = 0; i < wordViews.size(); i++) {
            TextView textView = wordViews.get(i);
            boolean selected = word == textView;
            textView.setSelected(selected);
            textView.setTypeface(selected ? Typeface.create("sans-serif-medium", Typeface.BOLD) : Typeface.DEFAULT);
        }
    }
}
