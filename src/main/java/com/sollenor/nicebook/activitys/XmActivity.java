/*
 * Runs the book-reading screen. It builds a left drawer with chapter and bookmark tabs, a settings
 * panel and a hidden banner slot, then asks the ReadPresenter to load the book named by the
 * launching Intent. The page displayer that renders into xmPageContent exists only after
 * onSheetLoaded accepts that book. From then on, the displayer and presenter call back here with
 * position, page count, chapter and bookmark changes, and this activity keeps the sheet's current
 * chapter and page, the seek bar and the chapter title in step. Auto-scroll is an ObjectAnimator
 * that slides xmSpeed from above the screen down to zero; showMenus pauses it and hideMenus
 * restarts it from the saved offset.
 */
package com.sollenor.nicebook.activitys;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.shuqinovel.controller.R;
import com.tradplus.ads.open.banner.TPBanner;
import com.sollenor.nicebook.adapters.BookMarkAdapter;
import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.adapters.TwoViewAdapter;
import com.sollenor.nicebook.approof.RoofStyle;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.bookengine.ActivityDataInstru;
import com.sollenor.nicebook.bookengine.ReadPace;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.bookmover.ScrollMover;
import com.sollenor.nicebook.bookmover.XmMover;
import com.sollenor.nicebook.bookparts.TargetColor;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.normalkit.InternetFinder;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.RoofInfos;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.thirdview.SoonArrive;
import com.sollenor.nicebook.thirdview.XmStartMenu;
import com.sollenor.nicebook.xmcustom.BasicSeekBarListener;
import com.sollenor.nicebook.xmcustom.XmLoad;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetBright;
import com.sollenor.nicebook.xmcustom.XmSetFst;
import com.sollenor.nicebook.xmcustom.XmSetMid;
import com.sollenor.nicebook.xmcustom.XmSetSpeed;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import contract.ReadPresenter;
import contract.ReadView;
import app.presenter.SheetReadPresenter;
import base.PresenterBase;
import event.ReadEvent;
import app.indicator.PageChangeListener;
import statusbar.ScreenInfo;
import app.popup.MarkPopupClickListener;
import app.popup.BookInfoDialog;
import app.popup.ConfirmDialog;
import app.popup.MenuClickListener;
import app.popup.ListenClickListener;
import app.popup.SaveConfirmDialog;
import app.popup.PopupActionListener;
import app.text.TextFormat;
import ui.listeners.BookMarkRackClickListener;
import ui.listeners.BookMarkSheetClickListener;
import app.ui.actions.SheetUpdateRunnable;
import app.ui.actions.ExitAction;
import actions.HoleConfirmListener;
import app.ui.actions.ActionRunnable;
import app.ui.actions.MoreActionListener;
import app.ui.actions.NavigatorAdapter;
import app.ui.actions.ScrollEndListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class XmActivity extends RoofActivity implements ReadView, BaseDisplay.DisplayListener, View.OnClickListener, XmSetBasic.BasicSettingListener, XmSetSpeed.Listener, XmSetTarget.Listener, ShutterChaAdapter.ChapterSelectListener, BookMarkAdapter.MarkSelectListener, XmSetMid.Listener {

    /**
     * Side drawer built in initLeftMenu. The back key closes it before doing anything else when it
     * is open.
     */
    public XmStartMenu leftMenu;
    public boolean xmXb;
    /**
     * Threshold that chapterReadCount must reach before onChapterSelected may request an
     * interstitial. onCreate overwrites the default with XmRoot.getMidSize(), and a value of zero
     * or below turns the check off.
     */
    public int interstitialInterval = 86;
    /**
     * Read from the BASE_SHEET extra, which launch() fills from sheet.isBaseSheet. When true, it
     * is one of the gates that lets onSheetLoaded accept the book.
     */
    public boolean baseSheet;
    /**
     * Static, so its value outlives a single instance. onCreate therefore clears it before
     * super.onCreate, because an earlier reader could have left it true.
     */
    public static boolean autoScrolling;
    /**
     * The current auto-scroll animation. It stays null until startAutoScroll runs, and
     * onReadPositionChanged nulls it before starting a replacement.
     */
    public ObjectAnimator scrollAnimator;
    /**
     * The translationY of xmSpeed that showMenus records when it pauses auto-scroll. hideMenus
     * uses it both as the restart point and to shorten the remaining duration.
     */
    public float scrollOffset;
    public final SheetReadArgu readSettings = SheetReadArgu.getInstance();
    /**
     * onNewIntent sets this to false. The first page change that is not a chapter start sets it
     * back to true, and while it is true every such change is counted in chapterReadCount.
     */
    public boolean firstTurn = true;
    public TPBanner bannerAd;
    public boolean inLike = false;
    /**
     * Becomes true on the first counted page change. It decides whether exitOrConfirm shows the
     * save dialog and whether the interstitial check in onChapterSelected runs at all.
     */
    public boolean hasReadSome = false;
    /**
     * The chapter index from the previous position callback. A later callback for page 0 of this
     * same chapter is treated as a start page.
     */
    public int lastCharIndex;
    /**
     * The chapter index last handled by onChapterSelected, used to detect a real chapter change.
     */
    public int lastChapterIndex;
    /**
     * Counts page changes, not chapters. Only showInterstitial and onNewIntent reset it.
     */
    public int chapterReadCount;

    public ViewPager menuPager;
    public TextView bookNameView;
    public ImageView coverView;
    public TextView charTitleView;
    public MagicIndicator pageIndicator;
    public ShutterChaAdapter chapterAdapter;
    public SoonArrive chapterListView;
    public LinearLayoutManager listLayoutManager;
    public SoonArrive markListView;
    public View noBeansView;
    public View deleteHoleView;
    public BookMarkAdapter bookMarkAdapter;

    /**
     * Created only in onSheetLoaded, and only when the book is accepted. It stays null otherwise,
     * which is why most callers check it first.
     */
    public BaseDisplay pageDisplayer;
    /**
     * Registered once in onResume and unregistered and cleared in onDestroy.
     */
    public TimeBatteryReceiver timeReceiver;
    /**
     * Start time of the current visible period; onPause subtracts it to get the reading time.
     */
    public long resumeTime;
    public Animation footComeAnim;
    public Animation footGoneAnim;
    public Animation roofComeAnim;
    public Animation roofGoneAnim;

    @BindView(R.id.xmLoad)
    XmLoad xmLoad;
    @BindView(R.id.xmTitleView)
    Toolbar xmTitleView;
    @BindView(R.id.xmRoofView)
    RelativeLayout xmRoofView;
    @BindView(R.id.xmPageContent)
    XmContent xmPageContent;
    @BindView(R.id.bannerBack)
    View bannerBack;
    @BindView(R.id.xmWrapperBanner)
    FrameLayout xmWrapperBanner;
    @BindView(R.id.xmBmOperate)
    View xmBmOperate;
    @BindView(R.id.adsNativeCover)
    XmSetMid adsNativeCover;
    @BindView(R.id.xmPreviousView)
    View xmPreviousView;

    @BindView(R.id.xmSetBasic)
    XmSetBasic xmSetBasic;
    @BindView(R.id.xmSetFst)
    XmSetFst xmSetFst;
    @BindView(R.id.xmSpeed)
    View xmSpeed;

    @BindView(R.id.viewOfMore)
    View viewOfMore;

    @BindView(R.id.textLikeView)
    TextView textLikeView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_xm;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new XmActivity_ViewBinding(this, source);
    }

    /**
     * Every later use of presenter casts it to ReadPresenter, so the object returned here must
     * implement that interface.
     */
    @Override
    public final PresenterBase createPresenter() {
        return new SheetReadPresenter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // When the VIEW_IN extra is set, the last book id saved in XmRoot is looked up in the
        // track store. A found sheet is stored under the DATA_IDS key, the same handoff launch()
        // uses. If the id is empty or no tracked sheet is found, nothing is stored.
        boolean fromNotification = getIntent() != null && getIntent().getBooleanExtra("VIEW_IN", false);
        baseSheet = getIntent().getBooleanExtra("BASE_SHEET", false);

        if (fromNotification) {
            String bookId = XmRoot.getLaseIdSheet();
            if (!TextUtils.isEmpty(bookId)) {
                XmSheet sheet = TrackInstru.findTrackSheet(bookId);
                if (sheet != null) {
                    String dataKey = getIntent().getStringExtra("DATA_IDS");
                    ActivityDataInstru.getInstance().setActivityData(dataKey, sheet);
                }
            }
        }
        // Replaces the field's default before any chapter callback can read it.
        interstitialInterval = XmRoot.getMidSize();

        readSettings.initTextDrawableIndex();
        autoScrolling = false;
        super.onCreate(savedInstanceState);

        // 记录阅读日期
        if (!XmRoot.getShowAdDate()) {
            int d = XmRoot.getAllD();
            XmRoot.setAllD(d + 1);
            XmRoot.setLongToday(0L);
            XmRoot.setTodayTag(TimeInstru.todayGot());
        }

        // Speech synthesis still flagged as running is stopped and its flag cleared before reading
        // starts. The redraw only happens if a displayer already exists at this point.
        if (SpeechPlayer.synthesizing) {
            AudioPlayService.quitService(this);
            SpeechPlayer.synthesizing = false;
            if (pageDisplayer != null) {
                pageDisplayer.redraw();
            }
        }
        // Resets the AudioPlayService timer on every open, whether or not speech was running.
        AudioPlayService.resetTimer(this);

        // The banner view is attached but kept hidden. XmBannerAdListener receives the result of
        // the load.
        if (xmWrapperBanner  != null) {
            String placementId =  getString(R.string.xm_banner_ad);
            bannerAd = new TPBanner(this);
            xmWrapperBanner.removeAllViews();
            xmWrapperBanner.addView(bannerAd);
            xmWrapperBanner.setVisibility(View.GONE);
            bannerAd.setAdListener(new XmBannerAdListener(this));
            bannerAd.loadAd(placementId);
        }
    }

    @Override
    public final void initLeftMenu() {
        XmStartMenu menu = new XmStartMenu(this);
        menu.location = XmStartMenu.Location.LEFT;
        leftMenu = menu;
        View menuLayout = LayoutInflater.from(this).inflate(R.layout.xm_leftbase, null);
        leftMenu.setViewOf(this, menuLayout);
        leftMenu.setVWidth(RoofInfos.dp2Px(300));
        leftMenu.close();


        coverView = leftMenu.findViewById(R.id.pictureOfStart);
        charTitleView = leftMenu.findViewById(R.id.situationCharTit);
        menuPager = leftMenu.findViewById(R.id.markAndChaVp);
        pageIndicator = leftMenu.findViewById(R.id.magicIndica);
        bookNameView = leftMenu.findViewById(R.id.bookWordName);

        // titles and views must stay in the same order: index 0 is the chapter list and index 1 is
        // the bookmarks. Both adapters receive their own copies of the lists.
        List<String> titles = new ArrayList<>();
        List<View> views = new ArrayList<>();

        titles.add(getString(R.string.xm_cat_normal));
        titles.add(getString(R.string.the_mark_xm));

        View chapterTab = LayoutInflater.from(this).inflate(R.layout.xm_leftmenu1, null);
        chapterListView = chapterTab.findViewById(R.id.soonArriver);
        listLayoutManager = new LinearLayoutManager(this);
        chapterListView.setLayoutManager(listLayoutManager);
        chapterAdapter = new ShutterChaAdapter(this, this);
        int colorNormal = getResources().getColor(R.color.xm_backgroud_303030);
        int colorNoCache = getResources().getColor(R.color.xm_backgroud_999999);
        chapterAdapter.normalColor = colorNormal;
        chapterAdapter.noCacheColor = colorNoCache;
        chapterListView.setAdapter(chapterAdapter);
        views.add(chapterTab);

        View markTab = LayoutInflater.from(this).inflate(R.layout.xm_leftmenu2, null);
        markListView = markTab.findViewById(R.id.soonArrive1);
        bookMarkAdapter = new BookMarkAdapter(this);
        markListView.setLayoutManager(new LinearLayoutManager(this));
        markListView.setAdapter(bookMarkAdapter);
        // refreshMarks switches between these two views depending on whether the book has any
        // marks.
        noBeansView = markTab.findViewById(R.id.viewNoBeans);
        deleteHoleView = markTab.findViewById(R.id.rksDeleteHole);
        deleteHoleView.setOnClickListener(new CallbackClickListener(this, 2));
        views.add(markTab);

        TwoViewAdapter pagerAdapter = new TwoViewAdapter(new ArrayList<>(views), new ArrayList<>(titles));
        menuPager.setAdapter(pagerAdapter);
        // The limit equals the tab count of 2, so the ViewPager keeps both tab views alive. This
        // lets refreshMarks update markListView while the chapter tab is on screen.
        menuPager.setOffscreenPageLimit(titles.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        NavigatorAdapter adapter = new NavigatorAdapter(this, new ArrayList<>(titles));
        commonNavigator.setAdapter(adapter);
        pageIndicator.setNavigator(commonNavigator);
        menuPager.addOnPageChangeListener(new PageChangeListener(pageIndicator));


        // The retry button reports to onClick, which reloads from the current Intent.
        xmLoad.retryListener = this;

        // From Android P onward, content is laid out into the short-edge display cutout. This
        // happens only when the getToLh setting is on and the screen is in portrait.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && readSettings.getToLh() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);

        }

        // The title stays visible during loading; onSheetLoaded hides it when it accepts a book.
        xmTitleView.setVisibility(View.VISIBLE);
        xmLoad.showLoading();

        ((ReadPresenter) presenter).loadFromIntent(getIntent());

        // All four listener roles must point at this activity before the lines below read them.
        // targetView and speedView receive targetListener and speedListener from these fields.
        xmSetBasic.targetListener = this;
        xmSetBasic.speedListener = this;
        xmSetBasic.midListener = this;
        xmSetBasic.basicListener = this;
        xmSetBasic.activity = this;
        xmSetBasic.seekBar.setOnSeekBarChangeListener(new BasicSeekBarListener(xmSetBasic));
        xmSetBasic.darkStyleView.setOnClickListener(new MenuClickListener(xmSetBasic, 4));
        xmSetBasic.shangWordView.setOnClickListener(new DispatchClickListener(xmSetBasic, 6));
        xmSetBasic.xiaWordView.setOnClickListener(new ActionClickListener(xmSetBasic, 4));
        xmSetBasic.catItemView.setOnClickListener(new ClickDispatcher(xmSetBasic, 5));
        xmSetBasic.viewSetItem.setOnClickListener(new PopupActionListener(xmSetBasic, 4));
        xmSetBasic.audioItemView.setOnClickListener(new ListenClickListener(xmSetBasic, 4));
        xmSetBasic.updateDayNightStyle();
        xmSetBasic.brightBaseView.setOnClickListener(new MarkPopupClickListener(xmSetBasic, 4));
        xmSetBasic.targetView.setXmSetTargetListener(xmSetBasic.targetListener);
        xmSetBasic.soleBaseView.setOnClickListener(null);
        // The red cover is shown until XmRoot.getRedOvalTag() becomes true.
        xmSetBasic.redCoverView.setVisibility(XmRoot.getRedOvalTag() ? View.GONE : View.VISIBLE);
        xmSetBasic.speedView.setXmSetSpeedListener(xmSetBasic.speedListener);
        xmSetBasic.brightView.activity = this;
        XmSetBright brightView = xmSetBasic.brightView;
        SheetReadArgu brightSettings = brightView.readArgu;
        // A stored brightness is applied only when brightness is not set to follow the system.
        if (!brightSettings.getLightFollowSys()) {
            brightView.setBrightness(brightSettings.getLight());
        }

        // getPaperBgs returns paperBg as a drawable resource when checkBmp is true, and as a
        // colour resource otherwise. The banner backdrop and adsNativeCover are set with the
        // matching kind of setter. onThemeChanged repeats this same logic.
        TargetColor targetColor = readSettings.getPaperBgs(readSettings.getReadColor(), this);
        xmPageContent.setBackground(readSettings.getTextBackground(this, targetColor.checkBmp, targetColor.paperBg));
        if (targetColor.checkBmp) {
            bannerBack.setBackgroundResource(targetColor.paperBg);
            adsNativeCover.setColors(targetColor.paperBg, readSettings.getTextColor());
        } else {
            bannerBack.setBackgroundColor(getResources().getColor(targetColor.paperBg));
            adsNativeCover.setColors(getResources().getColor(targetColor.paperBg), readSettings.getTextColor());
        }
        adsNativeCover.setXmSetMidListener(this);
    }

    @Override
    public final void updateBarStyle() {
        super.updateBarStyle();

        if (readSettings.getHideNavigationBar()) {
            barStyler.config.hideNavBar = true;
            // soleBaseView's height is set to the navigation bar height, but only on devices that
            // report a navigation bar.
            if (new ScreenInfo(this).hasNavBar) {
                ScreenInfo info = new ScreenInfo(this);
                xmSetBasic.soleBaseView.getLayoutParams().height = info.navBarHeight;
            }
        } else {
            barStyler.config.hideNavBar = false;
        }


        // With the panel open, XmRoot.getXmDan() decides the status icon tone instead of the
        // reading setting. The navigation bar is also set transparent through
        // applyNavBarStyle(false).
        if (xmSetBasic.getVisibility() == View.VISIBLE) {
            if (!XmRoot.getXmDan()) {
                barStyler.setStatusIcons(true, 0.2f);
            } else {
                barStyler.setStatusIcons(false, 0); // 强制亮色
            }
            barStyler.applyStyle(RoofStyle.ROOFJUST_NAVS);
            applyNavBarStyle(false);
        } else {
            if (readSettings.getDarkStatusIcon()) {
                barStyler.setStatusIcons(true, 0.2f);
            } else {
                barStyler.setStatusIcons(false, 0); // 强制亮色
            }
            // The four combinations of the hide settings are: both hidden gives ROOF_TT, status
            // only gives ROOFJUST_BAR, navigation only gives ROOF_BAR_AD_NAV, and neither gives
            // ROOFJUST_NAVS. applyNavBarStyle runs only in the cases where the navigation bar
            // stays visible.
            if (readSettings.getHideStatusBar() && readSettings.getHideNavigationBar()) {
                barStyler.applyStyle(RoofStyle.ROOF_TT);
            } else if (readSettings.getHideStatusBar()) {
                barStyler.applyStyle(RoofStyle.ROOFJUST_BAR);
                applyNavBarStyle(true);
            } else if (readSettings.getHideNavigationBar()) {
                barStyler.applyStyle(RoofStyle.ROOF_BAR_AD_NAV);
            } else {
                barStyler.applyStyle(RoofStyle.ROOFJUST_NAVS);
                applyNavBarStyle(true);
            }
        }

        // 应用样式
        barStyler.apply();
    }

    /**
     * The immersive flag is inverted into navTransparent: true becomes false. The colour comes
     * from getNavBarColor(): 1 uses the 333333 resource with light icons, 2 uses white with dark
     * icons, and 3 uses the reading background for both navColor and bottomColor. Any other value
     * leaves the colour unchanged.
     */
    public final void applyNavBarStyle(boolean immersive) {
        if (immersive) {
            barStyler.config.navTransparent = false;
        } else {
            barStyler.config.navTransparent = true;
        }

        int navState = readSettings.getNavBarColor();
        // With the panel open the state is forced to 0, which matches no case, so the existing
        // colour is kept.
        if (xmSetBasic.getVisibility() == View.VISIBLE) {
            navState = 0;
        }
        switch (navState) {
            case 1:
                barStyler.setNavIcons(false, 0.2f);
                barStyler.setNavColor(R.color.xm_backgroud_333333);
                break;
            case 2:
                barStyler.setNavIcons(true, 0.2f);
                barStyler.setNavColor(R.color.white);
                break;
            case 3:
                barStyler.setNavIcons(readSettings.getDarkStatusIcon(), 0.2f);
                int bg = readSettings.getBgColor();
                barStyler.config.navColor = bg;
                barStyler.config.bottomColor = bg;
                break;
        }
    }

    @Override
    public final void onThemeChanged() {
        readSettings.initTextDrawableIndex();

        TargetColor targetColor = readSettings.getPaperBgs(readSettings.getReadColor(), this);
        xmPageContent.setBackground(readSettings.getTextBackground(this, targetColor.checkBmp, targetColor.paperBg));

        if (targetColor.checkBmp) {
            bannerBack.setBackgroundResource(targetColor.paperBg);
            adsNativeCover.setColors(targetColor.paperBg, readSettings.getTextColor());
        } else {
            bannerBack.setBackgroundColor(getResources().getColor(targetColor.paperBg));
            adsNativeCover.setColors(getResources().getColor(targetColor.paperBg), readSettings.getTextColor());
        }
        updateBarStyle();
        if (pageDisplayer != null) {
            pageDisplayer.redraw();
        }
    }

    @OnClick({R.id.wordOfLike, R.id.situationDone, R.id.xmGone, R.id.likeBase, R.id.roofOther})
    public void click(View view) {
        // Both close buttons go through exitOrConfirm, which may ask about saving before it
        // finishes.
        if (view.getId() == R.id.situationDone || view.getId() == R.id.xmGone) {
            exitOrConfirm();
        } else if (view.getId() == R.id.likeBase) {
            // Does nothing when inLike is already true. Otherwise it hands the presenter a task
            // that, when run, posts the has_alread_home toast through LineRunInstru.homeLine.
            if (!inLike) {
                ((ReadPresenter) presenter).runCacheTask(() -> LineRunInstru.homeLine(() -> XmToast.toast(R.string.has_alread_home)));
            }
        } else if (view.getId() == R.id.roofOther) {
            BookInfoDialog dialog = new BookInfoDialog(this);
            dialog.listener = new MoreActionListener(this);
            dialog.show();
        } else if (view.getId() == R.id.wordOfLike) {
            // Local books (isBookNative) are refused with the local_nochace toast. For other books
            // the confirm listener receives the last chapter index, getWordCount() - 1; for
            // example, 120 chapters give 119.
            hideMenus();
            XmSheet sheet = ((ReadPresenter) presenter).getSheet();

            if (null != sheet && sheet.isBookNative) {
                XmToast.toast(R.string.local_nochace);
                return;
            }

            int lastIndex = ((ReadPresenter) presenter).getWordCount();
            lastIndex = lastIndex - 1;
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.showTitle(R.string.down_the_cha);
            dialog.info.setText(R.string.confomr_onw_hole);
            dialog.setListener(new HoleConfirmListener(this, lastIndex));
            dialog.show();
        }
    }

    @Override
    public final void onSheetLoaded(XmSheet sheet, List<WordConsole> chapters) {
        long remove = XmRoot.getPreviousSheetOpen();
        long godTime = XmRoot.getScoreGived();
        long currenttime = System.currentTimeMillis();

        long long_imtem = currenttime - godTime;
        // Days are converted to milliseconds in long arithmetic, because remove is a long. For
        // example, remove = 3 gives 259,200,000 ms, so a gap of 4 days passes. Math.abs makes a
        // stored time in the future count the same way.
        boolean needRemovePage = Math.abs(long_imtem) > remove * 24 * 3600 * 1000;
        if (XmRoot.getLittleSheet() || baseSheet || sheet.isBookNative || needRemovePage) {
            String id = sheet._id;
            boolean isValid = !TextUtils.isEmpty(id) && !XmRoot.getRefusedItems().contains(id);
            if (isValid) {
                // The battery level and the touch listener are set on the displayer before init()
                // runs.
                this.pageDisplayer = xmPageContent.createDisplay(this, ((ReadPresenter) presenter).getSheet(), this);
                this.pageDisplayer.setBattery(InternetFinder.getPhoneBet(this));
                xmPageContent.setTouchListener(new XmContentListener(this));
                pageDisplayer.init();

                chapterAdapter.book = sheet;
                chapterAdapter.chapters = chapters;
                chapterAdapter.notifyDataSetChanged();
                // The xmSetFst panel is shown only once. Its flag is cleared right away, so later
                // opens skip it.
                if (XmRoot.getXmPageFst()) {
                    xmSetFst.setXmSetFstListener(new FragmentRefreshListener(this));
                    xmSetFst.setVisibility(View.VISIBLE);
                    XmRoot.setXmPageFst(false);
                }

                xmLoad.showCurrent();
                xmTitleView.setVisibility(View.GONE);
                xmSetBasic.showCharName(((ReadPresenter) presenter).getSheet().getCurrChaName());

                bookNameView.setText(sheet.xsName);
                // getCurrChar() is zero-based, so chapter index 0 is displayed as 1.
                charTitleView.setText(String.format(getString(R.string.curr_word_is), (sheet.getCurrChar() + 1)));

                PictureBoard.carryPicture(sheet.xsCover, coverView);
                return;
            }
        }
        xmLoad.setEmptyText(getString(R.string.xm_net_wrong));
        xmLoad.showEmpty();
    }

    @Override
    public final void refreshPage() {
        if (pageDisplayer != null) {
            pageDisplayer.stopPaging();
            pageDisplayer.resetLayout();
            pageDisplayer.goTo(pageDisplayer.chapterIndex, pageDisplayer.pageIndex);
        }
    }

    @Override
    public final void onPageCountChanged(int count) {
        xmSetBasic.getSb().setMax(Math.max(0, count - 1));
        xmSetBasic.getSb().setProgress(((ReadPresenter) presenter).getSheet().getCurrChar());
        if (pageDisplayer.getStatus() == DiplayPage.Status.LOADING || pageDisplayer.getStatus() == DiplayPage.Status.ERROR) {
            xmSetBasic.getSb().setEnabled(false);
        } else {
            xmSetBasic.getSb().setEnabled(true);
        }
    }

    @Override
    public final void onReadPositionChanged(int charIndex, int pageIndex) {
        // A callback for page 0 of the chapter already stored in lastCharIndex is a start page.
        // For example, (5,0) after (5,3) is a start page, but (6,0) after (5,3) is not. Start
        // pages are not counted and do not touch auto-scroll.
        boolean startPage = (charIndex == lastCharIndex && pageIndex == 0);
        if (firstTurn && !startPage) {
            hasReadSome = true;
            chapterReadCount++;
        }

        if (!startPage) {
            // During auto-scroll, each real page change moves xmSpeed one screen height plus 32dp
            // above the screen. The animation then restarts at full duration. That restart is
            // skipped while the speed panel is open, so the animator that showMenus paused is left
            // as it is.
            if (autoScrolling) {
                int h = RoofInfos.getScreenHeight(getWindowManager());
                xmSpeed.setTranslationY(-h - RoofInfos.dp2Px(32));
                if (scrollAnimator != null && !(xmSetBasic.speedView.getVisibility() == View.VISIBLE && xmSetBasic.getVisibility() == View.VISIBLE)) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                    startAutoScroll(SheetReadArgu.getInstance().getAutoScrollSpeed(), 1f);
                }
            }
            firstTurn = true;
        }

        lastCharIndex = charIndex;

        ((ReadPresenter) presenter).getSheet().setCurrChar(charIndex);
        ((ReadPresenter) presenter).getSheet().setCurrPage(pageIndex);

        // Posted through the seek bar, so the progress update runs later on the UI thread rather
        // than inside this callback.
        xmSetBasic.getSb().post(() -> setBasicProgress(XmActivity.this, charIndex));
        XmSheet sheet = ((ReadPresenter) presenter).getSheet();
        if (sheet != null) {
            int currChar = sheet.currChar;
            // Reading progress is saved only for books found in the home list. The sheet is then
            // marked readed and written back.
            if (XmSheetMarkInstru.findSheetInHome(sheet._id)) {
                ReadPace.updateReadPace(sheet._id, currChar);
                sheet.readed = true;
                XmSheetMarkInstru.makeSheetInHome(sheet);
            }
            xmSetBasic.showCharName(sheet.getCurrChaName());
        }
        ((ReadPresenter) presenter).notifyOpened();
    }

    /**
     * Shows the save dialog only when inLike is false and at least one page change has been
     * counted; otherwise the activity just finishes. Both dialog buttons share one ExitListener,
     * and their click listeners are built with codes 1 and 3.
     */
    public final void exitOrConfirm() {
        if (!inLike && hasReadSome) {
            XmSheet sheet = ((ReadPresenter) presenter).getSheet();
            SaveConfirmDialog confirmDialog = new SaveConfirmDialog(this);
            String bookName = TextFormat.localizeChinese(sheet.xsName);
            confirmDialog.title.setText(bookName);
            SaveConfirmDialog.Listener listener = new ExitListener();

            confirmDialog.closeButton.setOnClickListener(new BookMarkRackClickListener(confirmDialog, listener, 1));
            confirmDialog.openButton.setOnClickListener(new BookMarkSheetClickListener(confirmDialog, listener, 3));
            confirmDialog.show();

        } else {
            finish();
        }
    }

    /**
     * During auto-scroll, only the settings panel opens, with the speed row alone visible. The
     * animator is paused and its position saved in scrollOffset. Otherwise the top bar, bottom bar
     * and panel all open, showing the progress and settings rows.
     */
    public final void showMenus() {
        int progress = 0;
        if (((ReadPresenter) presenter).getSheet() != null) {
            progress = ((ReadPresenter) presenter).getSheet().getCurrChar();
        }

        setBasicProgress(XmActivity.this, progress);
        if (autoScrolling) {
            xmSetBasic.setVisibility(View.VISIBLE);
            if (autoScrolling && scrollAnimator != null) {
                // Listeners are removed before pausing so that the later cancel() in hideMenus
                // does not notify ScrollEndListener.
                scrollAnimator.removeAllListeners();
                scrollAnimator.pause();
                xmSetBasic.targetView.setVisibility(View.GONE);
                xmSetBasic.viewSetItem.setVisibility(View.GONE);
                xmSetBasic.preBarView.setVisibility(View.GONE);
                xmSetBasic.brightView.setVisibility(View.GONE);
                xmSetBasic.speedView.setVisibility(View.VISIBLE);
                scrollOffset = xmSpeed.getTranslationY();
            }
            xmSetBasic.startAnimation(roofComeAnim);
        } else {
            xmSetBasic.setVisibility(View.VISIBLE);
            xmRoofView.setVisibility(View.VISIBLE);
            xmBmOperate.setVisibility(View.VISIBLE);
            xmBmOperate.startAnimation(footComeAnim);
            xmSetBasic.preBarView.setVisibility(View.VISIBLE);
            xmSetBasic.viewSetItem.setVisibility(View.VISIBLE);
            xmSetBasic.targetView.setVisibility(View.GONE);
            xmSetBasic.speedView.setVisibility(View.GONE);
            xmSetBasic.startAnimation(roofComeAnim);
        }
    }

    /**
     * Static so the posted lambda in onReadPositionChanged can call it with the activity passed
     * in.
     */
    public static void setBasicProgress(XmActivity activity, int index) {
        activity.xmSetBasic.getSb().setProgress(index);
    }

    @Override
    public final void initAnimations() {
        footComeAnim = AnimationUtils.loadAnimation(this, R.anim.roofcome_com);
        footComeAnim.setAnimationListener(new XmPreviousViewListener(this));
        footGoneAnim = AnimationUtils.loadAnimation(this, R.anim.foot_gone);
        footGoneAnim.setAnimationListener(new XmHideRoofListener(this));
        roofComeAnim = AnimationUtils.loadAnimation(this, R.anim.footcome_com);
        roofComeAnim.setAnimationListener(new XmAnimationStartListener(this));
        roofGoneAnim = AnimationUtils.loadAnimation(this, R.anim.roof_gone);
        roofGoneAnim.setAnimationListener(new XmHideRoofListener(this));
    }

    /**
     * Ends auto-scroll: it clears the flag, cancels the animator and parks xmSpeed one screen plus
     * 32dp above. It then closes the menus. scrollAnimator must not be null when this is called.
     */
    public final void resetAutoScroll() {
        autoScrolling = false;
        scrollAnimator.cancel();
        int h = RoofInfos.getScreenHeight(getWindowManager());
        xmSpeed.setTranslationY(-h - RoofInfos.dp2Px(32));
        hideMenus();
    }

    /**
     * progress is either the marker 1f, meaning start a full screen above at -h, or a saved
     * translationY to resume from. The animation runs once, linearly, to 0 over speed
     * milliseconds. For example, progress -500 with speed 9000 moves 500px in 9 seconds.
     */
    public final void startAutoScroll(long speed, float progress) {
        autoScrolling = true;
        int h = RoofInfos.getScreenHeight(getWindowManager());
        xmSpeed.setVisibility(View.VISIBLE);
        float from = (progress == 1) ? (-h) : progress;
        scrollAnimator = ObjectAnimator.ofFloat(xmSpeed, "translationY", from, 0);

        scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator.setRepeatCount(0);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setDuration(speed);
        scrollAnimator.start();
        // The end listener is attached after start(), so it is present for the animation's end.
        scrollAnimator.addListener(new ScrollEndListener(this));
    }

    @Override
    public final void onReaderResume() {
        try {
            if (pageDisplayer != null) {
                pageDisplayer.redraw();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final List<WordConsole> getChapterList() {
        return ((ReadPresenter) presenter).getWords();
    }

    /**
     * Goes to page 0 of index and shows that chapter's title. If the list is missing or index is
     * past its end, the sheet's current name is used instead. Nothing happens before the displayer
     * exists.
     */
    public final void jumpToChapter(int index) {
        if (pageDisplayer != null) {
            if (pageDisplayer != null) {
                pageDisplayer.goTo(index, 0);
            }
            List<WordConsole> chapterList = ((ReadPresenter) presenter).getWords();
            String currentChapterTitle = ((ReadPresenter) presenter).getSheet().getCurrChaName();
            String newTitle = (chapterList != null && index < chapterList.size()) ? chapterList.get(index).tit : currentChapterTitle;

            xmSetBasic.showCharName(newTitle);
        }
    }

    @Override
    public final void onChapterSelected(int index) {
        if (((ReadPresenter) presenter).getWords().isEmpty()) {
            return;
        }

        if (index >= ((ReadPresenter) presenter).getWords().size()) {
            return;
        }
        XmSheet sheet = ((ReadPresenter) presenter).getSheet();
        if (sheet == null) return;
        int chapterCount = sheet.realSize;

        if (chapterCount != 1) {
            if (index == 0) {
                xmSetBasic.shangWordView.setEnabled(false);
                xmSetBasic.setXiaWordEnabled(true);
            } else if (index == chapterCount - 1) {
                xmSetBasic.shangWordView.setEnabled(true);
                xmSetBasic.setXiaWordEnabled(false);
            } else {
                xmSetBasic.shangWordView.setEnabled(true);
                xmSetBasic.setXiaWordEnabled(true);
            }
        } else {
            xmSetBasic.shangWordView.setEnabled(false);
            xmSetBasic.setXiaWordEnabled(false);
        }

        pageDisplayer.redraw();


        // The interstitial path requires all of these: no speech, a real chapter change, no
        // auto-scroll, some reading, a positive interval, and chapterReadCount at or above the
        // interval. For example, an interval of 86 with 90 counted page changes qualifies. A
        // DelayedRoofRunnable is posted only if interstitialReadt() returns true.
        if (!SpeechPlayer.synthesizing && lastChapterIndex != index && !autoScrolling && hasReadSome) {
            if (interstitialInterval > 0 && chapterReadCount >= interstitialInterval) {
                if (XmAd.getInstance().interstitialReadt()) {
                    LineRunInstru.homeLine(new DelayedRoofRunnable(this, 1));
                }
            }
        }
        // Updated on every selection that passes the guards, whether or not the interstitial ran.
        lastChapterIndex = index;
        sheet.setCurrChaName(((ReadPresenter) presenter).getWords().get(index).getDurChapterName());
    }

    public final void onTopicClick() {

    }

    @Override
    public final void onEmptyChapters() {
        xmLoad.showError();
    }

    @Override
    public final void onSheetUpdated(XmSheet sheet) {
        if (sheet != null && pageDisplayer != null) {
            pageDisplayer.sheet = sheet;
            refreshMarks(sheet);
        }
    }

    /**
     * The list from findSheetMark is expected to be non-null, since isEmpty() is called on it
     * directly.
     */
    public final void refreshMarks(XmSheet curSheet) {
        if (null == curSheet) return;
        List<WordMark> list = XmSheetMarkInstru.findSheetMark(curSheet._id);
        if (list.isEmpty()) {
            noBeansView.setVisibility(View.VISIBLE);
            deleteHoleView.setVisibility(View.GONE);
        } else {
            deleteHoleView.setVisibility(View.VISIBLE);
            noBeansView.setVisibility(View.GONE);
        }
        bookMarkAdapter.setMarks(list);
    }

    @Override
    public final void setLikeState(boolean isLike) {
        inLike = isLike;
        runOnUiThread(() -> updateLikeView());
    }

    public final void updateLikeView() {
        textLikeView.setTextColor(getResources().getColor(inLike ? R.color.xm_backgroud_999999 : R.color.xm_backgroud_303030));
        textLikeView.setText(inLike ? R.string.xm_out_home : R.string.xm_in_home);
    }

    @Override
    public final void onLoadingDone() {
        xmLoad.showCurrent();
        xmTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xmTryAgain) {
            xmTitleView.setVisibility(View.VISIBLE);
            xmLoad.showLoading();
            ((ReadPresenter) presenter).loadFromIntent(getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent == null ? true : !intent.getBooleanExtra("OUT_BY", false)) {
            } else {
                return;
            }

            // Requires the views and presenter created in onCreate; an intent that arrives before
            // they exist is dropped.
            if (null == xmLoad || null == presenter) {
                return;
            }
            chapterReadCount = 0;
            lastCharIndex = 0;
            hasReadSome = false;
            if (pageDisplayer != null) {
                pageDisplayer.resetReader();
            }
            firstTurn = false;
            if (pageDisplayer != null) {
                pageDisplayer.goTo(0, 0);
            }
            xmLoad.showLoading();
            // Kept as the activity's Intent, so the retry loads this book and not the first one.
            setIntent(intent);
            ((ReadPresenter) presenter).loadFromIntent(intent);
            // Stops speech left over from the previous book and redraws without the speech state.
            if (SpeechPlayer.synthesizing) {
                AudioPlayService.quitService(this);
                SpeechPlayer.synthesizing = false;
                if (pageDisplayer != null) {
                    pageDisplayer.redraw();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The sheet is handed over through ActivityDataInstru under a key built from the current time,
     * not placed in the Intent. Only the key and the BASE_SHEET flag travel as extras.
     */
    public static void launch(Context context, XmSheet sheet) {
        Intent intent = new Intent(context, XmActivity.class);
        String dataKey = "DATA_WORD" + String.valueOf(System.currentTimeMillis());
        intent.putExtra("DATA_IDS", dataKey);
        intent.putExtra("BASE_SHEET", sheet.isBaseSheet);

        ActivityDataInstru.getInstance().setActivityData(dataKey, sheet);
        context.startActivity(intent);
    }

    /**
     * Resets the page-change counter, so the next interstitial needs another full interval. It
     * then asks XmAd to show one and hides adsNativeCover.
     */
    public final void showInterstitial() {
        chapterReadCount = 0;
        XmAd.getInstance().middleXmInterShow(this, "");
        adsNativeCover.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (pageDisplayer != null) {
                pageDisplayer.close();
                pageDisplayer = null;
            }
            EventBus.getDefault().post(new ReadEvent());

            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        } catch (Exception ignore) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AudioLife.getInstance().audioIsLive()) {
                finish();
                return true;
            } else if (leftMenu != null && leftMenu.open) {
                leftMenu.close();
                return true;
            } else if (xmSetBasic.getVisibility() == View.VISIBLE && xmSetBasic.targetView.getVisibility() == View.VISIBLE) {
                hideMenus();
                return true;
            }
            if (xmRoofView.getVisibility() == View.VISIBLE) {
                hideMenus();
                return true;
            }
            exitOrConfirm();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (xmRoofView.getVisibility() == View.VISIBLE) {
                hideMenus();
            } else {
                showMenus();
            }
            return true;
        }

        // With the bars hidden, the volume keys turn pages when key turning is enabled and speech
        // is not playing. Space runs an ActionRunnable on the UI thread.
        if (xmRoofView.getVisibility() != View.VISIBLE) {
            if (readSettings.getCanKeyTurn() && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !SpeechPlayer.playing) {
                if (pageDisplayer != null) {
                    pageDisplayer.turnNext();
                }
                return true;
            }
            if (readSettings.getCanKeyTurn() && keyCode == KeyEvent.KEYCODE_VOLUME_UP && !SpeechPlayer.playing) {
                // Volume-up allows at most one turn per 300 ms, measured with lastTurnTime. For
                // example, a repeat 200 ms later is consumed but ignored. In scroll mode
                // ScrollMover.scrollPage is used; other modes call turnPage.
                if (pageDisplayer != null && System.currentTimeMillis() - pageDisplayer.lastTurnTime > 300) {
                    if (pageDisplayer.content.mover instanceof ScrollMover) {
                        ((ScrollMover)
                                pageDisplayer.content.mover).scrollPage(XmMover.Direction.PREV);
                    } else {
                        pageDisplayer.content.turnPage(XmMover.Direction.PREV);
                    }
                    pageDisplayer.lastTurnTime = System.currentTimeMillis();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
                runOnUiThread(new ActionRunnable(this, 0));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (xmRoofView.getVisibility() != View.VISIBLE && readSettings.getCanKeyTurn()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !SpeechPlayer.playing) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && !SpeechPlayer.playing) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs only when the top bar is showing or the panel is open in speed mode. It animates out
     * whichever bars are visible. If auto-scroll was paused, it then cancels the animator and
     * restarts from scrollOffset.
     */
    public final void hideMenus() {
        if (xmRoofView.getVisibility() == View.VISIBLE || (xmSetBasic.speedView.getVisibility() == View.VISIBLE && xmSetBasic.getVisibility() == View.VISIBLE)) {
        } else {
            return;
        }

        if (xmBmOperate.getVisibility() == View.VISIBLE) {
            xmBmOperate.startAnimation(footGoneAnim);
        }
        if (xmSetBasic.getVisibility() == View.VISIBLE) {
            xmSetBasic.startAnimation(roofGoneAnim);
        }
        if (autoScrolling && scrollAnimator != null) {
            scrollAnimator.cancel();
            long preDuration = SheetReadArgu.getInstance().getAutoScrollSpeed();
            int h = RoofInfos.getScreenHeight(getWindowManager());
            // If more than 20dp of travel remains, the duration is scaled by |offset| divided by
            // screen height. For example, 30000 ms with an offset of -600 and h = 2000 gives 9000
            // ms. Smaller offsets keep the full duration.
            if (Math.abs(scrollOffset) > RoofInfos.dp2Px(20)) {
                float fraction = Math.abs(scrollOffset / h);
                preDuration = (long) (preDuration * fraction);
            }
            startAutoScroll(preDuration, scrollOffset);
        }
    }

    @Override
    public final void applyPageMode() {
        if (pageDisplayer != null) {
            XmMover.Mode mode = XmMover.Mode.getPageMode(readSettings.getPageMode());
            pageDisplayer.pageMode = mode;
            int width = pageDisplayer.displayWidth;
            int height = pageDisplayer.displayHeight;
            pageDisplayer.content.setPageMode(mode, width, height);
            pageDisplayer.goTo(pageDisplayer.chapterIndex, pageDisplayer.pageIndex);
        }
    }

    /**
     * Acts only while the hide-status-bar setting is on. A time tick refreshes the displayer's
     * status, and a battery broadcast passes the level extra, using 0 when it is absent.
     */
    public final class TimeBatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (XmActivity.this.readSettings.getHideStatusBar()) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    if (XmActivity.this.pageDisplayer != null)
                        XmActivity.this.pageDisplayer.refreshStatus();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra("level", 0);
                    if (XmActivity.this.pageDisplayer != null)
                        XmActivity.this.pageDisplayer.setBattery(level);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

        if (timeReceiver == null) {
            timeReceiver = new TimeBatteryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(timeReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(timeReceiver, filter);
            }
        }

        if (pageDisplayer != null) {
            if (!pageDisplayer.setBattery(InternetFinder.getPhoneBet(this))) {
                pageDisplayer.refreshStatus();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        long current = System.currentTimeMillis();
        long duration = current - resumeTime;
        long longToday = XmRoot.getLongToday();
        XmRoot.setLongToday(longToday + duration);
        long allLong = XmRoot.getAllDates();
        XmRoot.setAllDates(allLong + duration);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) updateBarStyle();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (((ReadPresenter) presenter).getSheet() != null) {
            outState.putParcelable("XM_USER", ((ReadPresenter) presenter).getSheet());
        }
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        XmSheet sheet = savedInstanceState.getParcelable("XM_USER");
        if (sheet != null && presenter != null) {
            ((ReadPresenter) presenter).setSheet(sheet);
            ((ReadPresenter) presenter).reloadWords();
        }
    }

    /**
     * Requires a sheet, and pageDisplayer must already exist because it is used without a check.
     */
    public final void reloadPage() {
        if (((ReadPresenter) presenter).getSheet() != null) {
            pageDisplayer.reloadPageContent();
            xmSetBasic.showCharName(((ReadPresenter) presenter).getSheet().getCurrChaName());
        }
    }

    public final void reloadChapter() {
        if (((ReadPresenter) presenter).getSheet() != null) {
            pageDisplayer.reloadChapterContent();
            xmSetBasic.showCharName(((ReadPresenter) presenter).getSheet().getCurrChaName());
        }
    }

    @Override
    public final Context getHostContext() {
        return this;
    }

    @Override
    public final void startAutoScrollFromMenu() {
        hideMenus();
        startAutoScroll(SheetReadArgu.getInstance().getAutoScrollSpeed(), 1f);
    }

    @Override
    public final void onChapterClick(int index) {
        listLayoutManager.scrollToPositionWithOffset(index, 0);
        if (pageDisplayer != null) {
            pageDisplayer.goTo(index, 0);
        }
        leftMenu.close();
    }

    @Override
    public final void onChapterListUpdated(List<WordConsole> list) {
        ((ReadPresenter) presenter).setWords(list);
        ((ReadPresenter) presenter).getSheet().setRealSize(list.size());
        ((ReadPresenter) presenter).getSheet().setCurrChaName(list.get(((ReadPresenter) presenter).getSheet().getCurrChar()).getDurChapterName());
        ((ReadPresenter) presenter).notifyOpened();
    }

    @Override
    public final void onChaptersLoaded(List<WordConsole> chapters) {
        LineRunInstru.homeLine(new SheetUpdateRunnable(this, chapters, 0));
    }

    /**
     * The save prompt on exit: confirm puts the book on the shelf and then finishes (ExitAction),
     * cancel just finishes.
     */
    public final class ExitListener implements SaveConfirmDialog.Listener {
        /**
         * The outer activity, exposed so that ExitAction, which receives this listener, can reach
         * it.
         */
        public final XmActivity activity = XmActivity.this;

        @Override
        public final void onConfirm() {
            ((ReadPresenter) presenter).runCacheTask(new ExitAction(this));
        }

        @Override
        public final void onCancel() {
            finish();
        }
    }
}
