/*
 * Builds and fills a single book's detail page. onPreload reads the book id from the intent and
 * asks the presenter for the book. onSheetBaseLoaded then checks the result, stores it in sheet,
 * fills the header, stats, intro and tags, and requests the chapter list and related books.
 * onChaptersLoaded numbers the chapters and calls loadSituationFst, and onChapterLoaded shows the
 * returned chapter text. The inHome flag tracks whether the book is on the home shelf: it is
 * re-read on resume, toggled by the add button and drawn by refreshHomeState. Several handlers
 * check sheet for null because they can run before the book has loaded.
 */
package com.sollenor.nicebook.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.PreferAdapter;
import com.sollenor.nicebook.adapters.TwoViewAdapter;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.faritem.XmSheetBase;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.SheetInfoInstru;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.thirdview.ExpandText;
import com.sollenor.nicebook.thirdview.XmSigns;
import com.sollenor.nicebook.thirdview.XmTags;
import com.sollenor.nicebook.xmcustom.XmLoad;
import com.sollenor.nicebook.xmcustom.XmScoreView;
import com.sollenor.nicebook.xmcustom.XmSituationItem;

import app.ui.actions.DelayedActivityTask;
import base.PresenterBase;
import app.contract.SituationContract;
import app.contract.SituationView;
import callbacks.GoryListener;
import app.popup.ShutterChapterDialog;
import app.presenter.SituationPresenter;
import app.text.TextFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Receives presenter results through SituationView and retry taps through View.OnClickListener,
 * registered as xmLoad.retryListener. Taps on related books arrive through GoryListener.
 */
public class SituationActivity extends RoofActivity implements SituationView,
        View.OnClickListener, GoryListener {
    @BindView(R.id.bookAppendTo)
    TextView bookAppendTo;
    @BindView(R.id.situationTopTv)
    TextView situationTopTv;
    @BindView(R.id.situationPhoto)
    ImageView situationPhoto;
    @BindView(R.id.situationRootImg)
    ImageView situationRootImg;
    @BindView(R.id.situationSex)
    TextView situationSex;
    @BindView(R.id.situationFinished)
    TextView situationFinished;
    @BindView(R.id.situationClassic)
    TextView situationClassic;
    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    @BindView(R.id.situationDone)
    ImageView situationDone;
    @BindView(R.id.situationRoof)
    Toolbar situationRoof;
    @BindView(R.id.situationRoofItem)
    AppBarLayout situationRoofItem;
    @BindView(R.id.situationContent)
    ViewPager situationContent;

    /**
     * Assigned in initData. charTitle and manName are looked up in the activity layout; the other
     * views come from the inflated situation_base page.
     */
    public TextView charTitle, manName, likeText, currPage, endText;

    //公用扩展
    public ExpandText topExpand, bottomExpand;
    public TextView oneTitle;
    public ImageView coverImage, oneLoad;
    //用户和标签
    public XmSituationItem usersItem, textsItem;
    public XmSigns tagSigns;
    /**
     * Holds every localized tag, empty ones included, and is cleared on each load. Only the first
     * ten non-empty tags are passed to tagSigns.
     */
    public final ArrayList<String> tagList = new ArrayList<>();
    //获取小说数据
    public String bookName, sheetId;
    public XmSheet sheet;
    /**
     * Mirrors XmSheetMarkInstru.findSheetInHome for sheetId and selects the label, icon and colour
     * in refreshHomeState.
     */
    public boolean inHome;

    /**
     * Read from BASE_SITUATION, copied into sheet.isBaseSheet, and one of the conditions that lets
     * a book pass the check in onSheetBaseLoaded.
     */
    public boolean baseSituation;

    /**
     * Is the same list object as the response's chapterCon, with each entry rewritten in place by
     * onChaptersLoaded.
     */
    public List<WordConsole> chapterList;

    public PreferAdapter preferAdapter;
    public RecyclerView preferList;

    public XmScoreView scoreView;
    public View oneItem;

    public ShutterChapterDialog chapterDialog;

    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    /**
     * Both extras are read back in onPreload. The key becomes sheetId, and BASE_SITUATION
     * defaults to false when it is absent.
     */
    public static void startSituation(Context context, String key, boolean situation) {
        Intent intent = new Intent(context, SituationActivity.class);
        intent.putExtra("AUTHOR_SITUATION", key);
        intent.putExtra("BASE_SITUATION", situation);
        context.startActivity(intent);
    }

    @Override
    public final PresenterBase createPresenter() {
        return new SituationPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_situation;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new SituationActivity_ViewBinding(this, source);
    }

    @Override
    public final void initData() {
        // Routes the retry button inside xmLoad to onClick, which repeats the book request.
        xmLoad.retryListener = this;
        situationRoofItem.addOnOffsetChangedListener(new SituationOffsetListener(this));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> pages = new ArrayList<>();
        // Inflated with no parent because the ViewPager adds it as its only page.
        View xmTop = LayoutInflater.from(this).inflate(R.layout.situation_base, null);
        scoreView = xmTop.findViewById(R.id.situationFen);
        coverImage = findViewById(R.id.situationPhoto1);
        charTitle = findViewById(R.id.situationCharTit);
        manName = findViewById(R.id.situationMan);
        usersItem = xmTop.findViewById(R.id.situationUsers);
        textsItem = xmTop.findViewById(R.id.situationTexts);
        bottomExpand = xmTop.findViewById(R.id.situationBottomExp);
        tagSigns = xmTop.findViewById(R.id.situationSmalls);
        oneTitle = xmTop.findViewById(R.id.situationOneTit);
        topExpand = xmTop.findViewById(R.id.situationTopExp);
        oneLoad = xmTop.findViewById(R.id.situationOneLoad);
        pages.add(xmTop);
        currPage = xmTop.findViewById(R.id.situationCurrPage);
        preferList = xmTop.findViewById(R.id.situationPrefer);
        endText = xmTop.findViewById(R.id.situationEndJt);
        likeText = xmTop.findViewById(R.id.situationLike);
        oneItem = xmTop.findViewById(R.id.situationOneItem);
        oneItem.setOnClickListener(new CallbackClickListener(this, 1));
        situationContent.setAdapter(new TwoViewAdapter(pages, titles));
        // titles stays empty, so the limit passed here is 0. ViewPager raises any value below 1 to
        // its default of 1.
        situationContent.setOffscreenPageLimit(titles.size());
        // Reads the shelf state at setup; onResume reads it again each time the activity returns
        // to the foreground.
        inHome = XmSheetMarkInstru.findSheetInHome(sheetId);
        refreshHomeState();

        tagSigns.setOnTagClickListener(new XmTags.TagClickListener() {
            @Override
            public void onTagReset() {

            }

            @Override
            public void onTagDismissed() {

            }

            @Override
            public void onTagSelected(int position, String text) {
                // Acts only once the book is loaded and only when position is below the raw tag
                // count. STICK_QUALITY is true when sex is 0, which onSheetBaseLoaded sets for
                // role "m".
                if (sheet != null && sheet.xsTag != null && sheet.xsTag.size() > position) {
                    Intent intent = new Intent(SituationActivity.this, TinyActivity.class);
                    intent.putExtra("STICK_TG", text);
                    intent.putExtra("STICK_QUALITY", sheet.sex == 0);
                    startActivity(intent);
                }
            }
        });
        // Shows related books four per row.
        preferList.setLayoutManager(new GridLayoutManager(this, 4));
        preferAdapter = new PreferAdapter(this);
        preferList.setAdapter(preferAdapter);
        // The cast throws if the drawable is not an AnimationDrawable, and the exception is
        // swallowed, so the image then stays still.
        try {
            ((AnimationDrawable) oneLoad.getDrawable()).start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPreload() {
        sheetId = getIntent().getStringExtra("AUTHOR_SITUATION");
        baseSituation = getIntent().getBooleanExtra("BASE_SITUATION", false);
        // Shows the loading state before the request; onSheetBaseLoaded or onError replaces it.
        xmLoad.showLoading();
        ((SituationContract) presenter).loadSituationById(sheetId);
    }

    @Override
    public final void onSheetBaseLoaded(XmSheetBase sheetBase) {
        // bookShow is true when now and the getScoreGived time are more than getPreviousSheetOpen
        // days apart. For example, a value of 2 gives a threshold of 2 × 86,400,000 = 172,800,000
        // ms. The int day constant is widened to long by the long multiplier.
        long bookSource = XmRoot.getPreviousSheetOpen();
        long bookScore = XmRoot.getScoreGived();
        boolean bookShow = (Math.abs(System.currentTimeMillis() - bookScore) > 24 * 60 * 60 * 1000 * bookSource);
        // Any null part or a nonzero code fails. The last group fails only when getLittleSheet,
        // baseSituation, isBookNative and bookShow are all false, so any one of them being true
        // lets the book through.
        if (sheetBase == null || sheetBase.data == null || sheetBase.code != 0
                || !XmRoot.getLittleSheet() && !baseSituation
                && !sheetBase.data.isBookNative && !bookShow) {
            xmLoad.setEmptyText(getString(R.string.xm_net_wrong));
            return;
        }
        String disId = sheetBase.data._id;
        // An empty id, or an id in the refused list, shows the same message as a network failure.
        if (TextUtils.isEmpty(disId) || XmRoot.getRefusedItems().contains(disId)) {
            xmLoad.setEmptyText(getString(R.string.xm_net_wrong));
            return;
        }
        ((SituationContract) presenter).loadSituationItems(sheetId);
        sheet = sheetBase.data;
        sheet.isBaseSheet = baseSituation;
        situationTopTv.setText(TextFormat.localizeChinese(sheet.xsName));
        // Any role other than "m", null included, yields sex 1.
        if ("m".equals(sheet.role))
            sheet.sex = 0;
        else sheet.sex = 1;
        String statusText = getString(sheet.is_finish == 1 ? R.string.xm_sheet_fin : R.string.xm_sheet_in);
        String subCategory = sheet.subCate;
        // An empty sub-category hides its view, though the text is still set below.
        if (TextUtils.isEmpty(subCategory)) situationClassic.setVisibility(View.GONE);
        situationFinished.setText(statusText);
        situationClassic.setText(TextFormat.localizeChinese(subCategory));
        //查找已保存的记录，恢复阅读进度
        XmSheet xmSheet = XmSheetMarkInstru.findAllSheetMark(sheet._id);
        if (xmSheet != null)
            sheet.setCurrChar(xmSheet.currChar);
        XmSheetMarkInstru.sheetReplace(sheet);
        bookName = sheet.xsName;
        PictureBoard.carryPicture(sheet.xsCover, coverImage);
        charTitle.setText(TextFormat.localizeChinese(bookName));
        manName.setText(TextFormat.localizeChinese(sheet.xsAuthor));
        usersItem.setXmSitautionRes(SheetInfoInstru.separateMan(sheet.playView));
        // seeWordHole is called twice and only its first two elements are used.
        textsItem.setXmSitautionRes(SheetInfoInstru.seeWordHole(sheet.words)[0],
                SheetInfoInstru.seeWordHole(sheet.words)[1]);
        scoreView.setRateScoreStar(sheet.xsScore);
        scoreView.setScoreText(SheetInfoInstru.separateScore(sheet.xsScore),
                SheetInfoInstru.seeFrientOf(sheet.playView));
        bottomExpand.setText(TextFormat.localizeChinese(sheet.xsIntro));
        // Cleared so that a retry does not append the tags a second time.
        tagList.clear();
        if (sheet.xsTag != null && !sheet.xsTag.isEmpty()) {
            for (int i = 0; i < sheet.xsTag.size(); i++) {
                tagList.add(TextFormat.localizeChinese(sheet.xsTag.get(i)));
            }
            int tagSize = tagList.size();
            if (tagSize != 0) {
                List<String> shownTags;
                List<String> nonEmptyTags = new ArrayList<>();
                for (int i = 0; i < tagSize; i++) {
                    String text = tagList.get(i);
                    if (!TextUtils.isEmpty(text))
                        nonEmptyTags.add(text);
                }
                int nonEmptyCount = nonEmptyTags.size();
                if (nonEmptyCount != 0) {
                    // Caps the display at ten. For example, 13 non-empty tags show indexes 0 to 9,
                    // as a subList view backed by nonEmptyTags.
                    if (nonEmptyCount >= 10)
                        shownTags = nonEmptyTags.subList(0, 10);
                    else shownTags = nonEmptyTags;
                    tagSigns.setTags(shownTags);
                } else tagSigns.setVisibility(View.GONE);
            } else tagSigns.setVisibility(View.GONE);
        } else tagSigns.setVisibility(View.GONE);
        ((SituationContract) presenter).loadRelate(sheet.sex, sheet.majCate);
        // Replaces the loading state only after every header field has been filled.
        xmLoad.showCurrent();
    }

    @Override
    public final void onChaptersLoaded(SheetWordBase sheetWordBase) {
        if (sheetWordBase != null && sheetWordBase.data != null
                && sheetWordBase.data.chapterCon != null) {
            List<WordConsole> conList = sheetWordBase.data.chapterCon;
            // An empty chapter list, or a book that has not loaded yet, leaves the page unchanged.
            if (conList.isEmpty() || sheet == null)
                return;
            //开始设置数据
            oneLoad.setVisibility(View.VISIBLE);
            chapterList = sheetWordBase.data.chapterCon;
            // Each chapter gets the book id and its position as index. Its num becomes chapterUrl
            // followed by the previous num.
            for (int i = 0; i < chapterList.size(); i++) {
                final WordConsole chapter = chapterList.get(i);
                chapter.setId(sheet._id);
                chapter.num = sheetWordBase.data.chapterUrl + chapter.num;
                chapter.setIndex(i);
            }
            //获取总的章节数
            try {
                // The last entry supplies the latest chapter title. With 120 chapters, chapterNum
                // is 120 and hole_chas is formatted with 120.
                sheet.chapterLast = TextFormat.localizeChinese(chapterList.get(chapterList.size() - 1).tit);
                sheet.chapterNum = chapterList.size();
                endText.setText(String.format(getString(R.string.hole_chas), sheet.chapterNum));
                currPage.setText(getString(R.string.the_latest_sheet) + TextFormat.localizeChinese(sheet.chapterLast));
                // Runs DelayedActivityTask on AsyncTask's shared serial background executor.
                AsyncTask.execute(new DelayedActivityTask(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((SituationContract) presenter).loadSituationFst(sheet._id);
        }
    }

    @Override
    public final void onChapterLoaded(WordVector wordBase, String title) {
        // Without a body, the title stays unset and the spinner keeps showing.
        if (wordBase != null && wordBase.chapter != null
                && wordBase.chapter.body != null) {
            oneTitle.setText(TextFormat.localizeChinese(title));
            topExpand.setText(TextFormat.localizeChinese(wordBase.chapter.body));
            oneLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNoWords() {
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        likeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onWordsHidden() {
        likeText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onError() {
        xmLoad.showError();
    }

    @Override
    public void onClick(View v) {
        // Only the retry id is handled; it repeats the onPreload request with the same sheetId.
        switch (v.getId()) {
            case R.id.xmTryAgain:
                xmLoad.showLoading();
                ((SituationContract) presenter).loadSituationById(sheetId);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.situationDone, R.id.heedBooks, R.id.situationOneKan, R.id.appendSitItem})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.heedBooks:
                if (sheet != null)
                    AudioLife.getInstance().audioNeedPlay(sheet, this);
                break;
            case R.id.situationDone:
                finish();
                break;
            case R.id.appendSitItem:
                if (sheet != null) {
                    int warnRes;
                    // Removing from the shelf is immediate. Adding is refused once more than 1000
                    // entries exist, so a count of 1000 still permits one more.
                    if (inHome) {
                        inHome = false;
                        warnRes = R.string.sheet_del_has;
                        XmSheetMarkInstru.moveIt(sheet);
                    } else {
                        int sheetCount = XmSheetMarkInstru.lenForSheets();
                        if (sheetCount > 1000) {
                            XmToast.toast(R.string.nomore_oneth);
                            return;
                        }
                        warnRes = R.string.has_alread_home;
                        inHome = true;
                        // The add path passes DelayedRoofRunnable to LineRunInstru.elseLine rather
                        // than writing the shelf here.
                        LineRunInstru.elseLine(new DelayedRoofRunnable(this, 0));
                    }
                    // inHome has already been flipped, so refreshHomeState draws the new state.
                    XmToast.toast(warnRes);
                    refreshHomeState();
                }
                break;
            case R.id.situationOneKan:
                if (sheet != null)
                    XmActivity.launch(this, sheet);
                break;
            default:
                break;
        }
    }

    public final void refreshHomeState() {
        // Every visual part of the shelf button is chosen from inHome, so calling this after any
        // change keeps them consistent.
        bookAppendTo.setText(inHome ? R.string.xm_out_home : R.string.xm_in_home);
        situationPhoto.setImageResource(inHome ? R.mipmap.xm_audio_aped
                : R.mipmap.xm_audio_ap);
        bookAppendTo.setTextColor(getResources().getColor(inHome ?
                R.color.xm_backgroud_999999 : R.color.xm_backgroud_111111));
    }

    @Override
    public final void onResume() {
        super.onResume();
        inHome = XmSheetMarkInstru.findSheetInHome(sheetId);
        refreshHomeState();

    }

    @Override
    public final void onGoryLoaded(GoryBase goryBase) {
        if (goryBase != null && goryBase.data != null
                && !goryBase.data.isEmpty() && sheet != null) {
            List<GoryData> goryList = goryBase.data;
            //数量足够时随机挑选8个推荐
            if (goryList.size() >= 8) {
                Random random = new Random();
                List<Integer> pickedIndexes = new ArrayList<>();
                List<GoryData> pickedList = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    int index = random.nextInt(goryList.size());
                    if (!pickedIndexes.contains(index)) {
                        pickedIndexes.add(index);
                        pickedList.add(goryList.get(index));
                    } else {
                        // A repeated index undoes the step and draws again, which always ends
                        // because there are at least eight distinct indexes.
                        i--;
                    }
                }
                goryList = pickedList;
            }
            // Replaces the adapter's list directly, so the full refresh below is needed.
            preferAdapter.items = goryList;
            preferAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDataCleared() {

    }

    @Override
    public final void onGoryClick(GoryData data, int position) {
        // Opens another detail page and passes true only for positions 0 and 1.
        startSituation(this, data._id, position < 2);
    }
}
