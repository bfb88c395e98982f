/*
 * Serves the reading screen for one id. loadSituationById fetches its XmSheetBase, and
 * loadSituationItems fetches the chapter list and keeps its consoles. loadSituationFst then loads
 * the first chapter named by those consoles, and loadRelate fetches related gory through
 * RelateObserver. Each request runs on the io scheduler and is delivered on the main thread; none
 * of the subscriptions is kept.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.SheetWordItem;
import com.sollenor.nicebook.faritem.XmSheetBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import base.PresenterBase;
import app.contract.SituationContract;
import app.contract.SituationView;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.text.TextFormat;
import io.reactivex.schedulers.Schedulers;

public final class SituationPresenter extends PresenterBase
        implements SituationContract {


    /**
     * Holds the chapter consoles from the last loadSituationItems reply received with a view
     * attached. loadSituationFst reads only the first entry.
     */
    public List<WordConsole> consoles;
    /**
     * Holds the last related reply, written by RelateObserver and read by its error handler.
     */
    public GoryBase gory;

    @Override
    public void loadSituationById(final String id) {
        XmFar.getXmFar()
                .loadSituationById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {
                            @Override
                            public void onNext(Object object) {
                                XmSheetBase base = (XmSheetBase) object;
                                // Null replies and a detached view are ignored, and errors
                                // reach an attached view's onError.
                                if (base != null && view != null) {
                                    ((SituationView) view)
                                            .onSheetBaseLoaded(base);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (view != null) {
                                    ((SituationView) view)
                                            .onError();
                                }
                            }
                        });
    }

    @Override
    public void loadSituationFst(final String id) {
        // Needs consoles from loadSituationItems. Before that, or with an empty list, the call
        // does nothing.
        if (consoles == null || consoles.isEmpty()) {
            return;
        }
        // Captured before the request, so the reply is matched to this console even if consoles
        // changes meanwhile.
        final WordConsole first = consoles.get(0);
        XmFar.getXmFar()
                .loadSituationFst(first.num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onNext(Object object) {
                                WordVector vector = (WordVector)
                                        object;
                                // Any exception in this block is caught and dropped; the view is
                                // not null-checked, so a detached view ends up here.
                                try {
                                    // The vector gets a timestamp one hour ahead: at t ms it is t
                                    // + 3,600,000.
                                    long mills = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
                                    vector.setTimeMillis(mills);
                                    vector.setChaPos(first.getIndex());
                                    vector.id = id;
                                    vector.setChaUrl(first.num);
                                    // The chapter write is queued on elseLine before the view is
                                    // told, so it is queued even if the view call throws.
                                    LineRunInstru.elseLine(
                                            new WriteChapterTask(first, vector));
                                    ((SituationView) view)
                                            .onChapterLoaded(vector, first.tit);
                                } catch (Exception e) {
                                }
                            }

                            // Errors and the disposable are both ignored, so a failed first
                            // chapter gives the view no call.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
    }

    @Override
    public void loadRelate(final int type, final String xb) {
        // xb is converted to simplified Chinese before it is sent; type is passed unchanged.
        String simpleXb = TextFormat.toSimplifiedChinese(xb);
        XmFar.getXmFar()
                .getRelate(simpleXb, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RelateObserver(this));
    }

    @Override
    public void loadSituationItems(final String id) {
        XmFar.getXmFar()
                .loadSituationItems(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XmObs() {

                    @Override
                    public void onError(Throwable e) {
                        // Any error clears the view's data through onDataCleared when a view is
                        // attached.
                        if (view != null) {
                            ((SituationView) view)
                                    .onDataCleared();
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        SheetWordBase base = (SheetWordBase) object;
                        // A null reply or null data is ignored with no view call.
                        if (base != null && base.data != null) {
                            SheetWordItem data = base.data;
                            // consoles is set only while a view is attached. A reply with no view
                            // leaves earlier consoles in place, and loadSituationFst keeps using
                            // them.
                            if (view != null) {
                                SituationPresenter.this.consoles = data.chapterCon;
                                ((SituationView) view)
                                        .onChaptersLoaded(base);
                            }
                        }

                    }
                });
    }

    @Override
    public void release() {
    }

}
