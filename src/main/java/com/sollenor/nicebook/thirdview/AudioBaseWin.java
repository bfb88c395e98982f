/*
 * Hosts the audio-reading screen. It inflates the audio_basewin layout, creates a
 * SheetReadPresenter that calls back into this view, and registers a receiver for the playback
 * broadcasts of AudioPlayService. loadSheet hands the sheet to the presenter and checks for voice
 * data. onSheetLoaded then creates the BaseDisplay. After that, page and chapter moves push the
 * current page text into the static SpeechPlayer.text and reset playback through the service. This
 * view shares state with SpeechPlayer through its static flags stopped, playing, synthesizing and
 * enabled, which decide whether playback is started, reset or left alone. bookDisplay exists only
 * after onSheetLoaded, so earlier calls depend on the null checks.
 */
package com.sollenor.nicebook.thirdview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import contract.ReadView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.bookengine.ReadPace;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookmover.XmMover;
import com.sollenor.nicebook.bookparts.TargetColor;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.CoverBlurInstru;
import com.sollenor.nicebook.normalkit.InternetFinder;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.PictureBoard;
import com.sollenor.nicebook.normalkit.WordOnTime;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmLoad;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import app.popup.AudioBaseDialog;
import app.popup.ConfirmDialog;
import app.popup.DatMissingDialog;
import app.popup.ReadSettingsClickListener;
import app.popup.ShutterChapterDialog;
import app.popup.ClickHandler;

import app.text.TextFormat;

import app.presenter.SheetReadPresenter;

import event.ReadEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.actions.ActionRunnable;

import java.util.List;

public class AudioBaseWin extends RelativeLayout implements
        ReadView,
        XmSetTarget.Listener,
        BaseDisplay.DisplayListener,
        ShutterChaAdapter.ChapterSelectListener,
        View.OnClickListener,
        AudioBaseView.AudioBaseListener,
        SpeechPlayer.PlaybackView {

    public AudioBaseListener listener;
    public XmContent content;
    public XmLoad loadView;
    public TextView goToAudioPageView;
    /**
     * Chapter and page last reported to onReadPositionChanged. Both start at 0, so a first report
     * of chapter 0, page 0 counts as the same page and changes nothing.
     */
    public int currChar;
    public int currPage;
    public final SheetReadArgu readArgu;
    /**
     * Starts true and is set true again on every move to a different page. While it is true, such
     * a move sets pageChanged, which nothing in this class clears.
     */
    public boolean firstChange;
    public boolean onShelf;
    public ImageView audioStopView;
    public AudioActionReceiver actionReceiver;
    /**
     * Created in initView. Its sheet and words are what the callbacks below read and update.
     */
    public SheetReadPresenter sheetHolder;
    public BaseDisplay bookDisplay;
    public boolean pageChanged;
    public AudioBaseView audioBaseView;
    public ImageView blurView;
    /**
     * While true, autoPlay returns without touching playback.
     */
    public boolean playLocked;
    /**
     * Decides whether autoPlay starts the service (first call) or only resets playback (later
     * calls).
     */
    public boolean playStarted;
    public Activity activity;
    /**
     * Keeps the last retry dialog so that a second failure broadcast opens no new one while it is
     * still showing.
     */
    public ConfirmDialog errorDialog;
    /**
     * While set, onReadPositionChanged does not hand new page text to the player, and
     * onChapterSelected ignores one selection during playback. The pause and begin broadcasts
     * clear it.
     */
    public boolean skipNextPlay;
    public View roofView;
    /**
     * Stored by loadSheet together with activity, so the retry click can call loadSheet again with
     * the same arguments.
     */
    public XmSheet sheet;
    public AudioBaseDialog audioPopup;
    public ShutterChapterDialog readStateHolder;

    /**
     * Unlike the other two constructors, this one does not call initView. No layout is inflated,
     * no presenter is created and no receiver is registered, so loadSheet only stores its
     * arguments.
     */
    public AudioBaseWin(Context context) {
        super(context);
        readArgu = SheetReadArgu.getInstance();
        firstChange = true;
        onShelf = false;
        pageChanged = false;
    }

    public AudioBaseWin(Context context, AttributeSet attrs) {
        super(context, attrs);
        readArgu = SheetReadArgu.getInstance();
        firstChange = true;
        onShelf = false;
        pageChanged = false;
        initView(context);
    }

    public AudioBaseWin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readArgu = SheetReadArgu.getInstance();
        firstChange = true;
        onShelf = false;
        pageChanged = false;
        initView(context);
    }

    /**
     * Starts or refreshes speech for the current page. It returns early when there is no sheet,
     * when play is locked, when WordOnTime matches this sheet while the player is not stopped, or
     * when the page has no text. The first call that gets past these checks starts the service
     * with the sheet and records the sheet in WordOnTime. Later calls reset playback only while
     * SpeechPlayer.playing is true, so a paused player stays paused.
     */
    @Override
    public final void autoPlay() {
        XmSheet sheet = sheetHolder.sheet;
        if (sheet != null && !playLocked) {
            WordOnTime pref = WordOnTime.getInstance();
            if (pref.findTheEqualSheet(sheet) && !SpeechPlayer.stopped) {
                return;
            }
            SpeechPlayer.text = bookDisplay.getPageText();
            if (TextUtils.isEmpty(SpeechPlayer.text)) {
                return;
            }
            if (!playStarted) {
                playStarted = true;
                AudioPlayService.startPlayback(getContext(), sheetHolder.sheet);
                pref.letterFill(sheet);
            } else if (SpeechPlayer.playing) {
                AudioPlayService.resetPlayback(getContext());
            }
        }
    }

    /**
     * Records the new position on this view and on the presenter's sheet, refreshes speech, saves
     * progress for shelved books and then notifies the presenter. Example: with currChar 2 and
     * currPage 5, a report of (2, 6) is a different page, so pageChanged and firstChange are set
     * before the fields become 2 and 6.
     */
    @Override
    public final void onReadPositionChanged(int chapter, int page) {
        boolean samePage = chapter == currChar && page == currPage;
        if (firstChange && !samePage) {
            pageChanged = true;
        }
        if (!samePage) {
            firstChange = true;
        }
        currPage = page;
        currChar = chapter;
        sheetHolder.sheet.setCurrChar(chapter);
        sheetHolder.sheet.setCurrPage(page);
        // While speech is running, hand the new page's text to the player
        if (SpeechPlayer.synthesizing && !skipNextPlay) {
            String currText = bookDisplay.getPageText();
            // Playback is reset only when the text really differs, so reporting the same page
            // again does not restart speech.
            if (currText != null && !currText.equals(SpeechPlayer.text)) {
                SpeechPlayer.text = bookDisplay.getPageText();
                AudioPlayService.resetPlayback(getContext());
            }
        }
        XmSheet sheet = sheetHolder.sheet;
        if (sheet != null) {
            int readChar = sheet.currChar;
            // Progress is written only for a sheet already on the shelf. The read chapter goes to
            // ReadPace, the sheet is marked read and stored again, and a ReadEvent is posted on
            // the default EventBus.
            if (XmSheetMarkInstru.findSheetInHome(String.valueOf(sheet._id))) {
                ReadPace.updateReadPace(String.valueOf(sheet._id), readChar);
                sheet.readed = true;
                XmSheetMarkInstru.makeSheetInHome(sheet);
                EventBus.getDefault().post(new ReadEvent());
            }
        }
        sheetHolder.notifyOpened();
    }

    @Override
    public final void onChapterListUpdated(List<WordConsole> wordList) {
        sheetHolder.setWords(wordList);
        // The sheet's real size follows the list length, so a list of 120 chapters gives a real
        // size of 120.
        sheetHolder.sheet.setRealSize(wordList.size());
        XmSheet sheet = sheetHolder.sheet;
        // The index comes from the sheet's current chapter. An index beyond the list names the last
        // chapter, which the display then shows; an empty list leaves the name as it was.
        if (!wordList.isEmpty()) {
            sheet.setCurrChaName(wordList.get(Math.min(sheet.getCurrChar(), wordList.size() - 1)).getDurChapterName());
        }
        sheetHolder.notifyOpened();
    }

    /**
     * Must run before loadSheet and the presenter callbacks. It finds the child views, creates the
     * presenter with this view as its target and registers the receiver, and the later methods
     * rely on all of these.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.audio_basewin, this);
        audioBaseView = findViewById(R.id.audioItem);
        audioBaseView.setActivity(activity);
        blurView = findViewById(R.id.pictureBlur);
        audioBaseView.setAudioBaseListener(this);
        content = findViewById(R.id.xmContent);
        loadView = findViewById(R.id.xmLoad);
        sheetHolder = new SheetReadPresenter();
        sheetHolder.view = this;
        readArgu.initTextDrawableIndex();
        actionReceiver = new AudioActionReceiver();
        // Every action the receiver handles must be added here, or its broadcast never arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("audio_sheet_fail");
        filter.addAction("audio_sheet_over");
        filter.addAction("actof_audio_gra");
        filter.addAction("audio_sheet_grapha");
        filter.addAction("audio_sheet_loaddone");
        filter.addAction("audio_sheet_failed");
        filter.addAction("audio_sheet_no_update");
        filter.addAction("audio_sheet_timeover");
        filter.addAction("audio_sheet_btm_out");
        filter.addAction("audio_sheet_done_load_pop");
        filter.addAction("audio_sheet_begin");
        filter.addAction("audio_sheet_dopause");
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out. Older
        // releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(actionReceiver, filter);
        }
        // Retry clicks on the load view come back to onClick, which reloads the stored sheet.
        loadView.retryListener = this;
        goToAudioPageView = findViewById(R.id.goToAudioPage);
        goToAudioPageView.setOnClickListener(new ReadSettingsClickListener(this, 1));
        goToAudioPageView.setSelected(true);
        audioStopView = findViewById(R.id.audioStop);
        audioStopView.setOnClickListener(new ClickHandler(this, 2));
        roofView = findViewById(R.id.audioRoof);
    }

    public void setAudioBaseListener(AudioBaseListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the header from the given sheet and its first chapter, not the current chapter. It
     * then builds the display from the presenter's sheet, reads the shelf state, and switches
     * loadView to its current state last, after the display is initialised.
     */
    @Override
    public final void onSheetLoaded(XmSheet sheet, List<WordConsole> wordList) {
        // A null or empty list gives no first chapter, so the chapter name shown is an empty
        // string.
        WordConsole firstChapter = (wordList == null || wordList.isEmpty()) ? null : wordList.get(0);
        if (sheet != null) {
            audioBaseView.sheetNameView.setText(TextFormat.localizeChinese(sheet.xsName));
            audioBaseView.charNameView.setText(firstChapter == null ? "" : TextFormat.localizeChinese(firstChapter.getTit()));
            PictureBoard.carryPictureLar(sheet.xsCover, audioBaseView.pictureView);
        }
        // The display is created before sheet._id is read below. A null sheet skips the header and
        // counts as not on the shelf.
        bookDisplay = content.createDisplay(activity, sheetHolder.sheet, this);
        bookDisplay.setBattery(InternetFinder.getPhoneBet(getContext()));
        content.setTouchListener(new ContentTouchListener());
        bookDisplay.init();
        // This local hides the field of the same name. setLikeState below copies the value into
        // the field.
        boolean onShelf = sheet != null && XmSheetMarkInstru.findSheetInHome(String.valueOf(sheet._id));
        audioBaseView.updateDownButton(onShelf);
        setLikeState(onShelf);
        loadView.showCurrent();
    }

    @Override
    public List<WordConsole> getChapterList() {
        return sheetHolder.words;
    }

    /**
     * Only replaces the sheet held by the display. A null sheet, or a display not yet created,
     * leaves everything unchanged.
     */
    @Override
    public final void onSheetUpdated(XmSheet sheet) {
        if (sheet != null) {
            if (bookDisplay != null) {
                bookDisplay.sheet = sheet;
            }
        }
    }

    /**
     * Stores the sheet and activity first so that a retry can reuse them. A null sheet stops here.
     * With a sheet and a presenter, it starts chapter loading, then refreshes the ad, play button,
     * background and text colour, checks the voice data and loads the blurred cover.
     */
    public final void loadSheet(XmSheet sheet, Activity activity) {
        this.sheet = sheet;
        this.activity = activity;
        if (sheet != null) {
            SheetReadPresenter presenter = sheetHolder;
            if (presenter != null) {
                presenter.sheet = sheet;
                presenter.loadChapters();
                if (audioBaseView != null) {
                    audioBaseView.setActivity(activity);
                    XmAd.getInstance().xmNat(activity, audioBaseView.getXmAudioAdLocal());
                    // The button follows the shared SpeechPlayer.stopped flag, not any state kept
                    // by this view.
                    audioBaseView.updatePlayButton(!SpeechPlayer.stopped);
                }
                if (content != null) {
                    TargetColor paperBgs = readArgu.getPaperBgs(readArgu.getReadColor(), getContext());
                    content.setBackground(readArgu.getTextBackground(getContext(), false, paperBgs.paperBg));
                }
                if (goToAudioPageView != null) {
                    goToAudioPageView.setTextColor(readArgu.getTextColor());
                }
                new AudioFile("simple_man.dat");
                // When the voice data is found, speech is enabled and the player singleton is
                // bound to this view, but playback is not started. Otherwise the dialog's
                // InitConfirm does the same on confirmation and also starts playback.
                if (AudioFile.lookForDats() && AudioFile.findDatOn()) {
                    SpeechPlayer.enabled = true;
                    SpeechPlayer player = SpeechPlayer.getInstance(getContext());
                    player.view = this;
                } else {
                    DatMissingDialog datDialog = new DatMissingDialog(getContext());
                    datDialog.listener = new InitConfirm(this, activity, sheet);
                    datDialog.show();
                }
                // The cover is loaded as a centre-cropped bitmap. On success a blurred copy fills
                // blurView; on failure blurView gets the norm_back drawable.
                Glide.with(XmAp.instance).asBitmap().load(sheet.xsCover).placeholder(R.mipmap.xm_sheet_normal).transform(new CenterCrop()).centerCrop().error(R.mipmap.xm_sheet_normal).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        blurView.setImageBitmap(CoverBlurInstru.bilurPicture(resource, 2, 25));
                    }

                    @Override
                    public final void onLoadFailed(@Nullable Drawable drawable) {
                        super.onLoadFailed(drawable);
                        blurView.setImageResource(R.drawable.norm_back);
                    }
                });
            }
        }
    }

    // Updates the view from the playback broadcasts of AudioPlayService
    public final class AudioActionReceiver extends BroadcastReceiver {

        /**
         * Matches the action in two steps: the hash narrows it to one candidate and equals
         * confirms it. An unknown action, or one whose hash collides with a known one, keeps index
         * -1 and reaches default. Both audio_sheet_fail and audio_sheet_failed map to 5. Any
         * exception in handling is swallowed, which leaves the view as it was.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                int index = -1;
                switch (action.hashCode()) {
                    case -1091965983:
                        if (action.equals("audio_sheet_btm_out")) {
                            index = 6;
                            break;
                        }
                        break;
                    case -1080663348:
                        if (action.equals("audio_sheet_done_load_pop")) {
                            index = 3;
                            break;
                        }
                        break;
                    case -844771833:
                        if (action.equals("audio_sheet_fail")) {
                            index = 5;
                            break;
                        }
                        break;
                    case -844483651:
                        if (action.equals("audio_sheet_over")) {
                            index = 1;
                            break;
                        }
                        break;
                    case -655929410:
                        if (action.equals("audio_sheet_no_update")) {
                            index = 7;
                            break;
                        }
                        break;
                    case -421699872:
                        if (action.equals("audio_sheet_begin")) {
                            index = 10;
                            break;
                        }
                        break;
                    case -76909338:
                        if (action.equals("audio_sheet_failed")) {
                            index = 5;
                            break;
                        }
                        break;
                    case -32814724:
                        if (action.equals("audio_sheet_grapha")) {
                            index = 2;
                            break;
                        }
                        break;
                    case 275210193:
                        if (action.equals("audio_sheet_loaddone")) {
                            index = 4;
                            break;
                        }
                        break;
                    case 542731458:
                        if (action.equals("audio_sheet_dopause")) {
                            index = 9;
                            break;
                        }
                        break;
                    case 647543690:
                        if (action.equals("audio_sheet_timeover")) {
                            index = 8;
                            break;
                        }
                        break;
                }
                switch (index) {
                    case 1:
                        if (bookDisplay != null) {
                            bookDisplay.onAudioOver();
                        }
                        return;
                    case 2:
                        if (bookDisplay != null) {
                            // The int extra, 0 when absent, is passed to highlight after the old
                            // highlight has been cleared.
                            int spokenLength = intent.getIntExtra("audio_sheet_oncemore", 0);
                            String segment = intent.getStringExtra("audio_sheet_current");
                            // The regex strips all whitespace, so " a b" with a trailing newline
                            // becomes "ab". A missing segment extra makes trim throw, and the
                            // outer catch swallows it, so neither the text nor the highlight is
                            // updated.
                            audioBaseView.nowWordView.setText(segment.trim().replaceAll("\\s*|\r|\n|\t", ""));
                            bookDisplay.clearHighlight();
                            bookDisplay.highlight(spokenLength);
                            return;
                        }
                        return;
                    case 3:
                    case 4:
                        loadView.showCurrent();
                        return;
                    case 5:
                        // A new dialog is built only when none exists or the last one is no longer
                        // showing. Confirming restarts playback of the presenter's sheet;
                        // cancelling does nothing.
                        if (errorDialog == null || !errorDialog.isShowing()) {
                            ConfirmDialog retryDialog = new ConfirmDialog(getContext());
                            retryDialog.showTitle(R.string.play_wrong);
                            retryDialog.info.setText(R.string.audio_ocur_err);
                            retryDialog.openButton.setText(R.string.down_retry_agin);
                            retryDialog.setListener(new ConfirmDialog.Listener() {
                                @Override
                                public final void onConfirm() {
                                    if (sheetHolder.sheet != null) {
                                        AudioPlayService.startPlayback(getContext(), sheetHolder.sheet);
                                    }
                                }

                                @Override
                                public final void onCancel() {
                                }
                            });
                            errorDialog = retryDialog;
                            retryDialog.show();
                            return;
                        }
                        return;
                    case 7:
                        // The extra defaults to false, so a broadcast without it sets the button
                        // to the playing state, as loadSheet does when the player is not stopped.
                        boolean stopStatus = intent.getBooleanExtra("actof_audio_pa", false);
                        if (audioBaseView != null) {
                            audioBaseView.updatePlayButton(!stopStatus);
                            XmSheet sheet = sheetHolder.sheet;
                            if (sheet != null) {
                                audioBaseView.setAudioCharName(sheet.getCurrChaName());
                                return;
                            }
                            return;
                        }
                        return;
                    case 8:
                        if (audioBaseView != null) {
                            String timeText = intent.getStringExtra("actof_audio_to");
                            long playTime = intent.getLongExtra("audio_sheet_date", 0L);
                            // -1 selects the fixed audio_of_date string. Any other value,
                            // including the default 0 when the extra is absent, shows the text
                            // extra.
                            if (-1 == playTime) {
                                audioBaseView.dateView.setText(R.string.audio_of_date);
                                return;
                            } else {
                                audioBaseView.dateView.setText(timeText);
                                return;
                            }
                        }
                        return;
                    case 9:
                    case 10:
                        // Pause and begin both clear skipNextPlay and then set the button from the
                        // shared playing flag.
                        skipNextPlay = false;
                        if (audioBaseView != null) {
                            audioBaseView.updatePlayButton(SpeechPlayer.playing);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } catch (Exception ignored) {
            }
        }
    }

    public interface AudioBaseListener {
    }

    /**
     * The voice data is there: speech is enabled, the engine made and playback started.
     */
    public static final class InitConfirm implements DatMissingDialog.ConfirmListener {
        /**
         * Captured when the dialog is built, so onConfirm starts the sheet that was being loaded
         * at that time, even if the view has loaded another sheet since.
         */
        public final AudioBaseWin win;
        public final Activity activity;
        public final XmSheet sheet;

        public InitConfirm(AudioBaseWin win, Activity activity, XmSheet sheet) {
            this.win = win;
            this.activity = activity;
            this.sheet = sheet;
        }

        @Override
        public final void onConfirm() {
            SpeechPlayer.enabled = true;
            LineRunInstru.elseLine(new ActionRunnable(activity, 3));
            SpeechPlayer player = SpeechPlayer.getInstance(win.getContext());
            player.view = win;
            AudioPlayService.startPlayback(win.getContext(), sheet);
        }
    }

    @Override
    public final void onEmptyChapters() {
        loadView.showEmpty();
    }

    /**
     * Lays the display out again, then goes to the chapter and page it already shows, so the same
     * position is redrawn with the new layout.
     */
    @Override
    public final void refreshPage() {
        if (bookDisplay != null) {
            bookDisplay.resetLayout();
            bookDisplay.goTo(bookDisplay.chapterIndex, bookDisplay.pageIndex);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, for example after the one-argument
     * constructor or on a second detach. The catch turns that case into a no-op.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(actionReceiver);
        } catch (Exception ignored) {
        }
    }

    public final void showLoading() {
    }

    @Override
    public final void onLoadingDone() {
        loadView.showCurrent();
    }

    @Override
    public final Context getHostContext() {
        return getContext();
    }

    public final void onStop() {
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    @Override
    public final void onPageCountChanged(int chapter) {
    }

    @Override
    public final void setLikeState(boolean onShelf) {
        this.onShelf = onShelf;
    }

    /**
     * Always opens the chosen chapter at its first page.
     */
    @Override
    public final void onChapterClick(int chapterId) {
        if (bookDisplay != null) {
            bookDisplay.goTo(chapterId, 0);
        }
    }

    @Override
    public final void onChaptersLoaded(List<WordConsole> wordList) {
    }

    /**
     * Returns early for an index past the list (with 10 chapters, any id of 10 or more), for a
     * missing sheet, or for one selection while skipNextPlay is set during playback, which
     * consumes the flag. Otherwise it opens the chapter at page 0 and updates the chapter name and
     * the player text. It resets playback when text exists and speech is playing, and while
     * playing it also sends audio_sheet_update_chapter with the sheet to the service.
     */
    @Override
    public final void onChapterSelected(int chapterId) {
        if (sheetHolder.words.isEmpty() || chapterId >= sheetHolder.words.size()) {
            return;
        }
        XmSheet sheet = sheetHolder.sheet;
        if (sheet == null) {
            return;
        }
        if (skipNextPlay && SpeechPlayer.playing) {
            skipNextPlay = false;
            return;
        }
        bookDisplay.goTo(chapterId, 0);
        String chapterName = sheetHolder.words.get(chapterId).getDurChapterName();
        sheet.setCurrChaName(chapterName);
        SpeechPlayer.text = bookDisplay.getPageText();
        if (!TextUtils.isEmpty(SpeechPlayer.text) && SpeechPlayer.playing) {
            AudioPlayService.resetPlayback(getContext());
        }
        audioBaseView.setAudioCharName(sheet.getCurrChaName());
        if (SpeechPlayer.playing) {
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, AudioPlayService.class);
                intent.putExtra("actof_audio_bos", sheet);
                intent.setAction("audio_sheet_update_chapter");
                AudioPlayService.startServiceCompat(context, intent);
            }
        }
    }

    /**
     * Copies the sheet's current chapter into the display, then queues the save through
     * LineRunInstru.homeLine. The runnable reads sheetHolder.sheet when it runs. If the first step
     * throws, for example before any display exists, the catch swallows it and no save is queued.
     */
    public final void saveProgress() {
        try {
            if (sheetHolder != null) {
                XmSheet lastSheet = sheetHolder.sheet;
                int currentChar = lastSheet.getCurrChar();
                bookDisplay.chapterIndex = currentChar;
            }
            Runnable saveState = new Runnable() {
                @Override
                public final void run() {
                    XmSheetMarkInstru.makeSheetInHome(sheetHolder.sheet);
                }
            };
            LineRunInstru.homeLine(saveState);
        } catch (Exception ignored) {
        }
    }

    public final void onFinish() {
    }

    /**
     * Only the load view's retry button is handled: it shows loading and calls loadSheet again
     * with the stored sheet and activity.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.xmTryAgain) {
            loadView.showLoading();
            loadSheet(sheet, activity);
        }
    }

    /**
     * Reads the page mode from the shared settings and sets it on the display and on its content,
     * using the display's current size. It then goes to the same chapter and page so they are laid
     * out in the new mode.
     */
    @Override
    public final void applyPageMode() {
        if (bookDisplay != null) {
            XmMover.Mode mode = XmMover.Mode.getPageMode(readArgu.getPageMode());
            bookDisplay.pageMode = mode;
            int screenHeight = bookDisplay.displayHeight;
            int screenWidth = bookDisplay.displayWidth;
            bookDisplay.content.setPageMode(mode, screenWidth, screenHeight);
            bookDisplay.goTo(bookDisplay.chapterIndex, bookDisplay.pageIndex);
        }
    }
}
