/*
 * Holds the book sheet being read and its chapter list, fills the list from saved chapters or a
 * network request, and reports results to a ReadView. loadFromIntent resolves the sheet and calls
 * reloadWords, which chooses between the saved list and loadChapters. loadChapters stores fetched
 * chapters through setWords. Cache requests pass through startCache and runCacheTask. Request
 * subscriptions collect in disposables until release disposes them.
 */
package app.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.bookengine.ActivityDataInstru;
import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;

import contract.ReadPresenter;
import contract.ReadView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import base.PresenterBase;
import io.reactivex.schedulers.Schedulers;
import app.ui.actions.SheetUpdateRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 *  章节数据处理器，负责加载和存放章节数据
 */
public final class SheetReadPresenter extends PresenterBase implements ReadPresenter {
    /**
     * Each loadChapters subscription is added here in onSubscribe, so release can cancel pending
     * requests.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public XmSheet sheet;
    /**
     * Starts empty but can become null after reloadWords or a response without chapters, which
     * getWordCount treats as zero.
     */
    public List<WordConsole> words = new ArrayList<>();
    @Override
    public void reloadWords() {
        // Needs a non-null sheet; loadFromIntent checks for one before calling.
        words = XmWordSeri.getSavedWords(sheet._id);

        boolean inShelf = XmSheetMarkInstru.findSheetInHome(sheet._id);
        ((ReadView) view).setLikeState(inShelf);
        ((ReadView) view).onLoadingDone();
        XmWordSeri.replaceTheTimeOfSheet(sheet);
        TrackInstru.replaceOldSheet(sheet);
        // A clear-cache flag deletes stored chapters and marks off the UI thread, then refetches.
        // An update flag or no saved chapters forces a fetch. Otherwise the saved list is shown,
        // with realSize taken from it: 120 saved chapters give realSize 120.
        if (sheet.clearCacheFlag) {
            // Removal runs before loadChapters on the same background thread, so the fetch starts
            // only after the old data is gone.
            AsyncTask.execute(() -> { XmWordSeri.removeWordOfHole(sheet._id); XmSheetMarkInstru.clearHoleWordOfSheet(sheet); loadChapters(); });
        } else if (sheet.bookHasUpdate || words == null || words.isEmpty()) {
            loadChapters();
        } else {
            sheet.realSize = words.size();
            ((ReadView) view).onSheetLoaded(sheet,words);
        }
    }
    public void loadChapters() {
        // Native books are never fetched; the list already held is reported as is.
        if (sheet.isBookNative) {
            ((ReadView) view).onSheetLoaded(sheet, words);
        } else {
            XmFar.getXmFar()
                    .loadSituationItems(sheet._id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XmObs<SheetWordBase>() {
                        @Override
                        public void onNext(SheetWordBase wordBeans) {
                            // A response without data is dropped, and no view callback follows.
                            if (wordBeans.data == null) {
                                return;
                            }
                            // A nonzero code only shows a toast with the server message, or a
                            // generic network error if the message is empty; the returned chapters
                            // are still applied below.
                            if (wordBeans.code != 0) {
                                XmToast.toast(TextUtils.isEmpty(wordBeans.msg)
                                        ? XmAp.getStringById(R.string.xm_net_wrong) : wordBeans.msg);
                            }
                            words = wordBeans.data.chapterCon;
                            if (words == null || words.isEmpty()) {
                                ((ReadView) view).onEmptyChapters();
                                return;
                            }
                            sheet.realSize = words.size();
                            // Each chapter gets the sheet id and its position, and its num is
                            // prefixed with the response's chapterUrl: chapterUrl "abc/" and num
                            // "12" become "abc/12".
                            for (int i = 0; i < words.size(); i++) {
                                WordConsole word = words.get(i);
                                word.setId(sheet._id);
                                word.setIndex(i);
                                word.num = wordBeans.data.chapterUrl + word.num;
                            }
                            // Both flags are cleared once a fresh list arrives, so the next
                            // reloadWords can use the saved list.
                            sheet.bookHasUpdate = false;
                            sheet.clearCacheFlag = false;
                            // setWords writes the list to the database in the background.
                            setWords(words);
                            if (sheet == null || TextUtils.isEmpty(sheet.xsName)) {
                                ((ReadView) view).onEmptyChapters();
                                return;
                            }
                            ((ReadView) view).onSheetLoaded(sheet,words);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, the list already held is still shown; only a missing or
                            // empty list reports empty chapters.
                            if (words == null || words.isEmpty()) {
                                ((ReadView) view).onEmptyChapters();
                            } else {
                                ((ReadView) view).onSheetLoaded(sheet,words);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }

    @Override
    public void loadFromIntent(Intent intent) {
        try {
            // DATA_IDS is the key for the ActivityDataInstru lookup. With no key, the sheet set
            // earlier is kept and reloaded if present. Any exception ends the call silently.
            String ids = intent.getStringExtra("DATA_IDS");
            if (!TextUtils.isEmpty(ids)) {
                sheet = (XmSheet) ActivityDataInstru.getInstance().getActivityData(ids);
                XmRoot.setLaseIdSheet(sheet._id);
                ((ReadView) view).onSheetUpdated(sheet);
            }
            if (sheet != null) {
                reloadWords();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void notifyOpened() {
        if (sheet != null) {
            // A ReadEvent is posted off the UI thread, but only when a sheet is loaded.
            AsyncTask.execute(new EventPostTask());
        }
    }

    @Override
    public void startCache(int end) {
        XmToast.toast(R.string.home_to_cache);
        runCacheTask(new ChapterCacheTask(this,end));
    }

    @Override
    public int getWordCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public void moveMark(WordMark wordMark) {
        XmSheetMarkInstru.sheetMarkMove(wordMark);
    }

    @Override
    public void setSheet(XmSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void runCacheTask(CacheCallback task) {
        // Without a sheet the task is dropped. Otherwise SheetUpdateRunnable runs on the AsyncTask
        // executor with this presenter, the task and the value 1.
        if (sheet == null)
            return;
        AsyncTask.execute(new SheetUpdateRunnable(this, task ,1));
    }

    @Override
    public List<WordConsole> getWords() {
        return words;
    }

    @Override
    public XmSheet getSheet() {
        return sheet;
    }

    @Override
    public void appendMark(WordMark wordMark) {
        XmSheetMarkInstru.sheetMarkAppend(wordMark);
    }

    @Override
    public void setWords(List<WordConsole> words) {
        this.words = words;
        // greenDAO's insertOrReplaceInTx writes the whole list in one transaction, so rows with
        // existing keys are overwritten rather than duplicated.
        AsyncTask.execute(() -> XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(words));
        // Only native books get onChaptersLoaded here; fetched lists reach the view through
        // onSheetLoaded in loadChapters.
        if (sheet.isBookNative) {
            ((ReadView) view).onChaptersLoaded(words);
        }
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void release() {
        disposables.dispose();
    }

    /**
     * Implemented by ChapterCacheTask; runCacheTask accepts any implementation.
     */
    public interface CacheCallback {
        void cacheChapters();
    }
}
