/*
 * Shows a book whose chapter list and chapter text come over the network, built on BaseDisplay's
 * paging. loadAsync takes the chapter list from the listener or, if that list is empty, fetches it
 * for sheet._id, stores it through the DAO and then jumps to the saved chapter and page. The
 * preload methods pass chapter indexes to preloadChapter, which runs ChapterLoader and
 * ChapterFetcher on a fixed pool of 20 threads and writes each result with XmWordSeri. Two
 * synchronized lists, one of requested indexes and one of URLs in flight, keep a chapter from
 * being fetched twice. When a chapter arrives, refreshAround reruns BaseDisplay's preload for that
 * slot if it is the current, previous or next chapter.
 */
package com.sollenor.nicebook.bookdisplay;

import app.text.ChapterFetcher;
import app.text.ChapterLoader;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.SheetWordItem;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class NetXmElement extends BaseDisplay {

    /**
     * Operation codes for updateLoadingList: ADD and REMOVE change the URL list, and CHECK only
     * asks whether a URL is in it.
     */
    public enum listHandle {
        ADD, REMOVE, CHECK
    }

    // 加载线程池
    public final ExecutorService threadPool = Executors.newFixedThreadPool(20);
    /**
     * Chapter num values counted as in flight; preloadChapter refuses new work once 20 are listed
     * and skips any URL already found here.
     */
    public final ArrayList<String> loadingChapterUrls = new ArrayList<>();
    /**
     * Indexes whose fetch has started; entries leave only in onError, so a chapter fetched
     * successfully is not requested again by this object.
     */
    public final ArrayList<Integer> requestedIndexes = new ArrayList<>();

    /**
     * RxJava scheduler backed by threadPool, so all chapter fetches share the pool's 20 threads.
     */
    public final Scheduler scheduler = Schedulers.from(threadPool);

    public NetXmElement(XmContent content, XmSheet sheet, DisplayListener listener) {
        super(content, sheet, listener);
    }

    // 刷新周围章节
    public static void refreshAround(NetXmElement view, int pos) {
        // Only the slot matching pos is refreshed: with chapterIndex 5, pos 6 reruns the base
        // next-chapter preload, while pos 8 does nothing. The private super helpers bypass this
        // class's overrides, which would otherwise call preloadChapter again.
        if (pos == view.chapterIndex)
            view.superPreloadCurrent();
        if (pos == (view.chapterIndex - 1))
            view.superPreloadPrevious();
        if (pos == (view.chapterIndex + 1))
            view.superPreloadNext();
    }

    /**
     * Any exception thrown while starting the load is caught and dropped without calling
     * showError.
     */
    @Override
    public void loadAsync() {
        try {
            // A chapter list already held by the listener is used as is; realSize follows its size
            // and no request is made.
            if (!this.listener.getChapterList().isEmpty()) {
                this.loaded = true;
                this.sheet.realSize = this.listener.getChapterList().size();
                this.goTo(sheet.getCurrChar(), sheet.getCurrPage());
            } else {
                // Fetched on the io scheduler and handled on the main thread; the Disposable is
                // added to disposables when that set exists.
                XmFar.getXmFar().loadSituationItems(sheet._id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new XmObs<SheetWordBase>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null)
                                    disposables.add(d);
                            }

                            @Override
                            public void onNext(SheetWordBase sheetWordBase) {
                                // loaded is set and goTo still runs at the end even when the
                                // response, its data or its chapter list is null.
                                loaded = true;
                                if (sheetWordBase != null) {
                                    SheetWordItem item = sheetWordBase.data;
                                    if (item != null) {
                                        List<WordConsole> chapters = item.chapterCon;
                                        if (chapters != null) {
                                            NetXmElement.this.sheet.realSize = chapters.size();
                                            for (int index = 0; index < chapters.size(); index++) {
                                                WordConsole chapter = chapters.get(index);
                                                chapter.setId(item._id);
                                                // Each num becomes chapterUrl followed by the old
                                                // num; that combined value is later the key in
                                                // loadingChapterUrls and the URL stored on the
                                                // fetched text.
                                                chapter.num = sheetWordBase.data.chapterUrl + chapter.num;
                                                chapter.setIndex(index);
                                            }
                                            if (!chapters.isEmpty()) {
                                                // The database write runs on AsyncTask's background
                                                // executor while setChapters runs at once on the
                                                // main thread, so the in-memory list does not wait
                                                // for the insert.
                                                AsyncTask.execute(() -> XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(chapters));
                                                setChapters(chapters);
                                            }
                                        }
                                    }
                                }
                                goTo(sheet.getCurrChar(), sheet.getCurrPage());
                            }

                            @Override
                            public void onError(Throwable e) {
                                showError(e.getMessage());
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void preloadNext() {
        // With chapterIndex 10 and realSize 12 the loop covers only indexes 10 and 11; the current
        // index is requested at once and later ones go to LineRunInstru.homeLine with 1500L.
        int preLoadCount = 4;
        for (int i = chapterIndex; i < Math.min(chapterIndex + preLoadCount, sheet.realSize); i++) {
            if (i > chapterIndex) {
                int tempIndex = i;
                LineRunInstru.homeLine(() -> preloadChapter(tempIndex), 1500L);
            } else {
                preloadChapter(i);
            }
        }
        super.preloadNext();
    }

    @Override
    public void preloadCurrent() {
        // Same four-chapter window as preloadNext, but every index in it is requested immediately.
        int preLoadCount = 4;
        for (int i = chapterIndex; i < Math.min(chapterIndex + preLoadCount, sheet.realSize); i++) {
            preloadChapter(i);
        }
        super.preloadCurrent();
    }

    @Override
    public void preloadPrevious() {
        // Nothing is requested before the first chapter.
        if (chapterIndex >= 1) {
            preloadChapter(chapterIndex - 1);
        }
        super.preloadPrevious();
    }

    //更改加载列表
    public synchronized boolean updateLoadingList(listHandle handle, String url) {
        // ADD appends even if the URL is present and REMOVE drops one occurrence, so duplicates
        // can build up; any other handle acts as CHECK.
        if (handle == listHandle.ADD) {
            loadingChapterUrls.add(url);
            return true;
        }
        if (handle == listHandle.REMOVE) {
            loadingChapterUrls.remove(url);
            return true;
        }
        return loadingChapterUrls.indexOf(url) != -1;
    }

    @SuppressLint("DefaultLocale")
    public synchronized void preloadChapter(int index) {
        // The index is recorded only once its request starts, so one stopped by the cap or a bounds
        // check is requested again later.
        if (requestedIndexes.contains(index)) {
            return;
        }
        try {
            int maxThreadCount = 20;
            // A request over the cap is dropped, not queued; since its index is not yet recorded,
            // a later preload call tries again.
            if (loadingChapterUrls.size() >= maxThreadCount) return;
            if (index >= this.listener.getChapterList().size()) {
                return;
            }

            if (updateLoadingList(listHandle.CHECK, this.listener.getChapterList().get(index).num)) {
                return;
            }
            if (sheet != null && this.listener.getChapterList().size() > 0) {
                WordConsole chapter = this.listener.getChapterList().get(index);
                // Recorded before subscribing, so a repeat call for this index while the fetch
                // runs returns at the first check.
                requestedIndexes.add(index);
                // ChapterLoader runs on a pool thread and ChapterFetcher turns its output into a
                // WordVector; results and errors come back on the main thread.
                Observable.create(new ChapterLoader(this, index)).flatMap(new ChapterFetcher(chapter))
                        .subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new XmObs<WordVector>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null)
                                    disposables.add(d);
                            }

                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onNext(WordVector txtChapter) {
                                try {
                                    // The text is stamped to expire one hour from now and tagged
                                    // with position, book id and URL, then written by seriTheWords
                                    // before its URL leaves the loading list.
                                    txtChapter.setTimeMillis(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
                                    txtChapter.setChaPos(chapter.getIndex());
                                    txtChapter.id = sheet._id;
                                    txtChapter.setChaUrl(chapter.num);
                                    XmWordSeri.seriTheWords(chapter.getId(), chapter.getIndex(), chapter.getDurChapterName(), txtChapter.getDurChapterContent());
                                    updateLoadingList(listHandle.REMOVE, txtChapter.getChaUrl());
                                    refreshAround(NetXmElement.this, txtChapter.getChaPos());
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures of background chapters stay silent; only the chapter
                                // being read reaches showError.
                                if (index == chapterIndex) {
                                    showError(e.getMessage());
                                }
                                if (requestedIndexes.contains(index)) {
                                    // The Integer cast selects remove(Object), deleting the value
                                    // index; remove(int) would delete by position instead.
                                    requestedIndexes.remove((Integer) index);
                                }
                                // The URL is looked up again with a bounds check, since the index
                                // may no longer fit the chapter list.
                                if (listener.getChapterList() == null || index >= listener.getChapterList().size()) return;
                                updateLoadingList(listHandle.REMOVE, listener.getChapterList().get(index).num);
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void close() {
        // Base teardown runs first; shutdown then lets submitted fetches finish but rejects new
        // tasks on the scheduler.
        super.close();
        threadPool.shutdown();
    }

    @Override
    public String readText(WordConsole chapter) {
        return XmWordSeri.getSdCardWords(chapter);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean needsDownload(WordConsole chapter) {
        // True whenever XmWordSeri finds no stored text for the chapter.
        return !XmWordSeri.checkWordExist(chapter);
    }

    /**
     * Lets refreshAround reach BaseDisplay's preload without this class's override.
     */
    private void superPreloadNext() {
        super.preloadNext();
    }

    private void superPreloadPrevious() {
        super.preloadPrevious();
    }

    private void superPreloadCurrent() {
        super.preloadCurrent();
    }
}
