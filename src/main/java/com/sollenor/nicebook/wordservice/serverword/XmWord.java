/*
 * Builds on an io thread the list of chapters in a WordServer's range that are not yet stored.
 * When saveWordServer is called, it saves them one at a time: each step finds the first unsaved
 * bean, loads its content through XmFar, stores it with XmWordSeri and drops it from the list.
 * Results arrive on the Android main thread, and the step callbacks do nothing once saving is
 * false. The run ends through wordOk when the list empties. It quits normally or, after failures
 * with no success, reports wordWrong; subclasses supply these notifications.
 */
package com.sollenor.nicebook.wordservice.serverword;

import android.text.TextUtils;

import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a range of a book's chapters one at a time. saving marks the run as active, and an empty
 * wordBeans list means there is nothing left to save.
 */
public abstract class XmWord implements BaseWord {

    /**
     * Returned unchanged by getWordIden.
     */
    private int id;
    private WordServer wordServer;
    /**
     * Chapters still to save. The constructor fills it on the io thread and removeWordBean shrinks
     * it on the main thread; noWordLeft reads only its emptiness.
     */
    private List<WordBean> wordBeans;

    /**
     * Holds every subscription this instance starts so that wordOk can cancel them together.
     * saveWordServer replaces it after disposal because a disposed CompositeDisposable immediately
     * disposes anything added to it.
     */
    private CompositeDisposable compositeDisposable;
    private boolean saving = false;
    private boolean allSaved = false;


    public XmWord(int id, WordServer wordServer) {
        this.id = id;
        this.wordServer = wordServer;
        wordBeans = new ArrayList<>();
        compositeDisposable = new CompositeDisposable();
        // On a background scheduler, collects the chapters from getStart to getEnd inclusive that
        // are not yet saved. Start counts chapters from 1, end is the last chapter's index (callers
        // pass count - 1), so the whole book is start 1, end count - 1; the range stops at the list's end.
        Observable.create((ObservableEmitter<WordServer> emitter) -> {

            // Chapter list of the book as XmWordSeri returns it; a null or empty list yields no
            // beans, a save count of 0 and then a quit in onNext.
            List<WordConsole> wordConsoles = XmWordSeri.getSavedWords(wordServer.getBookId());
            if (null != wordConsoles && !wordConsoles.isEmpty()) {
                // With start 3, end 5 and 10 chapters, i runs 2 to 5, four chapters; with end 20
                // the size check stops i at 9.
                for (int i = wordServer.getStart() - 1; i <= wordServer.getEnd() && i < wordConsoles.size(); i++) {
                    WordBean bookWordBean = new WordBean();
                    bookWordBean.setTitle(wordServer.getName());
                    bookWordBean.setId(wordServer.getBookId());

                    bookWordBean.setCurrent(wordConsoles.get(i).getIndex());
                    bookWordBean.setNowTitle(wordConsoles.get(i).getDurChapterName());
                    bookWordBean.setCurUrl(wordConsoles.get(i).num);

                    // Chapters already stored are skipped, so the save count covers only the
                    // missing ones.
                    boolean isExist = XmWordSeri.checkWordExist(wordConsoles.get(i));
                    if (!isExist) {
                        wordBeans.add(bookWordBean);
                    }
                }
            }
            wordServer.setSaveCount(wordBeans.size());
            emitter.onNext(wordServer);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XmObs<WordServer>() {
            @Override
            public void onError(Throwable e) {
                // Any failure while collecting marks the server as not right before reporting it.
                wordServer.setRight(false);

                wordWrong(wordServer);
            }

            @Override
            public void onNext(WordServer wordServer) {
                // A range whose chapters are all saved already has nothing to do and quits.
                if (wordServer.isRight() && !wordBeans.isEmpty()) {

                    seeWordServer(wordServer);

                    // Only announces the first chapter: beginWordBean does nothing until
                    // saveWordServer has set saving.
                    beginWordBean(wordBeans.get(0));
                } else {

                    quitWordServer(wordServer);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });

    }

    /**
     * 保存此 WordServer
     */
    @Override
    public void saveWordServer(Scheduler scheduler) {
        // Nothing to save, which is also the case while the constructor's background collection
        // has not added any beans yet.
        if (noWordLeft()) return;

        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        saving = true;
        // saving must be set first, because beginWordBean and the completion callbacks return
        // early while it is false.
        saveNextWordBean(scheduler);
    }

    /**
     * 终止转换
     */
    @Override
    public void wordOk() {
        // Cancels the collection, lookups and content loads still running, so their callbacks no
        // longer arrive.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // With saving false, any late beginWordBean, tellWordBeanOk or wrongRequest call returns
        // without acting.
        saving = false;
        quitWordServer(wordServer);

        // Drops beans left when a run is stopped early, so noWordLeft is true afterwards; the list
        // is filled only in the constructor.
        if (!noWordLeft()) {
            wordBeans.clear();
        }
    }

    private void beginWordBean(WordBean wordBean) {
        if (!saving) return;
        wordOnGoing(wordBean);
    }

    /**
     * Emits the bean and completes when it is not stored yet; a stored bean ends the stream with
     * an error whose message is beginWordBean, which lookUpWordBean's onError routes to
     * wrongRequest.
     */
    public static void emitWordBean(WordBean wordBean, ObservableEmitter<WordBean> emitter) {
        try {
            boolean isExist = XmWordSeri.checkWordExist(wordBean);
            if (!isExist) {
                emitter.onNext(wordBean);
            } else {
                emitter.onError(new Exception("beginWordBean"));
            }
            emitter.onComplete();
        } catch (Throwable t) {
            // Passes any throwable out of the create lambda unchanged; RxJava's create catches it
            // and delivers it as onError.
            throw rethrow(t);
        }
    }

    /**
     * Emits the first unsaved WordBean, dropping already saved ones from the list.
     */
    public static void emitUnsavedWordBean(XmWord xmWord, ObservableEmitter<WordBean> emitter) {
        try {
            // Iterates a copy because removeWordBean changes the live list inside the loop.
            List<WordBean> copy = new ArrayList<>(xmWord.wordBeans);
            WordBean unsaved = null;
            for (WordBean b : copy) {
                // The scan stops at the first unsaved bean, and beans after it are not checked.
                if (!XmWordSeri.checkWordExist(b)) {
                    unsaved = b;
                    break;
                } else {
                    xmWord.removeWordBean(b);
                }
            }
            emitter.onNext(unsaved);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * The scan in emitUnsavedWordBean runs on each subscription, on the subscribing thread,
     * because no subscribeOn is applied.
     */
    private Observable<WordBean> lookUpWordBean() {
        return Observable.create((ObservableEmitter<WordBean> emitter) -> emitUnsavedWordBean(this, emitter));
    }

    /**
     * Loads the chapter content of the bean and saves it.
     */
    private synchronized void lookUpWordBean(WordBean wordBean, Scheduler scheduler) {
        // Fires wordOnGoing for this bean only while a save is running.
        beginWordBean(wordBean);
        // The stored check runs again just before loading, on the given scheduler, and a stored
        // chapter skips the network load. Results are handled on the main thread.
        Observable.create((ObservableEmitter<WordBean> emitter) -> emitWordBean(wordBean, emitter)).flatMap(unsaved -> XmFar.getXmFar().loadSituationFst(wordBean.getCurUrl())).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new XmObs<WordVector>() {
            @Override
            public void onError(Throwable e) {
                // The bean is dropped even on failure, so each chapter is tried once per run and
                // the loop always moves forward.
                removeWordBean(wordBean);
                // An error whose message is typefaceDown counts as a finished but unsaved step
                // instead of a failed request.
                if (TextUtils.equals(e.getMessage(), "typefaceDown")) {
                    tellWordBeanOk(scheduler, false);
                } else {
                    wrongRequest(scheduler);
                }
            }

            @Override
            public void onNext(WordVector chapterBean) {
                try {
                    // Stamps the chapter with a time one hour ahead: now plus 3,600,000 ms.
                    chapterBean.setTimeMillis(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
                    chapterBean.setChaPos(wordBean.getCurrent());
                    if (wordServer != null) {
                        chapterBean.id = wordServer.getBookId();
                    }
                    chapterBean.setChaUrl(wordBean.getCurUrl());

                    // saved is XmWordSeri's result, and only true raises the success count.
                    boolean saved = XmWordSeri.seriTheWords(wordBean.getId(), wordBean.getCurrent(), wordBean.getNowTitle(), chapterBean.getDurChapterContent());
                    removeWordBean(wordBean);
                    tellWordBeanOk(scheduler, saved);
                } catch (Exception e) {
                    // A failure while storing takes the same path as a load error, so the bean is
                    // removed and the run continues.
                    onError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }

    private synchronized void removeWordBean(WordBean wordBean) {
        wordBeans.remove(wordBean);
    }

    /**
     * Advances after one finished chapter. When the list is empty, wordOk ends the run and
     * quitWordServer is then called a second time directly; otherwise progress is reported through
     * wordOnGoing(wordServer) and the next chapter starts.
     */
    private void tellWordBeanOk(Scheduler scheduler, boolean saved) {
        if (!saving) return;
        if (saved) {
            wordServer.successCountAdd();
        }
        if (noWordLeft()) {
            wordOk();
            quitWordServer(wordServer);
        } else {
            wordOnGoing(wordServer);
            saveNextWordBean(scheduler);
        }
    }

    /**
     * Synchronized with removeWordBean and lookUpWordBean, so only one caller starts a lookup at a
     * time.
     */
    private synchronized void saveNextWordBean(Scheduler scheduler) {
        if (noWordLeft()) return;
        // Once a lookup finds no unsaved chapter, allSaved stays true, and later calls no longer
        // search on this instance.
        if (!allSaved) {
            lookUpWordBean().subscribe(new XmObs<WordBean>() {
                @Override
                public void onError(Throwable e) {
                    // A failed scan reports the whole server as wrong but leaves saving set.
                    wordWrong(wordServer);
                }
                @Override
                public void onNext(WordBean wordBean) {
                    if (null != wordBean) {
                        lookUpWordBean(wordBean, scheduler);
                    } else {
                        allSaved = true;
                    }
                }
            });
        }
    }

    /**
     * Handles a failed chapter. With chapters left it moves on; once the list is empty it ends the
     * run and reports wordWrong only if nothing was saved. For example, 3 chapters all failing
     * leave getSuccess at 0, while 1 success out of 3 quits normally.
     */
    private void wrongRequest(Scheduler scheduler) {
        if (!saving) return;
        if (noWordLeft()) {
            wordOk();
            if (wordServer.getSuccess() == 0) {
                wordWrong(wordServer);
            } else {
                quitWordServer(wordServer);
            }
        } else {
            saveNextWordBean(scheduler);
        }
    }

    @Override
    public int getWordIden() {
        return id;
    }

    @Override
    public WordServer loadWordServer() {
        return wordServer;
    }

    @Override
    public boolean wordLocaled() {
        // True from saveWordServer until wordOk.
        return saving;
    }

    @Override
    public boolean noWordLeft() {
        // Also true before the constructor's background collection has added beans and after
        // wordOk has cleared the list.
        return wordBeans.isEmpty();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast targets an erased type parameter, so no check happens and a checked Throwable
        // is thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }

}
