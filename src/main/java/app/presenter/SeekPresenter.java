/*
 * Drives the seek screen with three independent requests, each run on the io scheduler and
 * delivered on the main thread. They fetch suggested sheets by page, prefer results for a
 * suggestion text, and the response for a chosen id. The first two keep their last reply in heat
 * and sheet, so a later error can fall back to it; the third keeps nothing. Replies are dropped
 * when no view is attached.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SeekHeat;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import base.PresenterBase;
import app.contract.SeekContract;
import app.contract.SeekView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.text.TextFormat;
import io.reactivex.schedulers.Schedulers;

public final class SeekPresenter extends PresenterBase implements SeekContract {

    /**
     * Holds the last reply of loadSuggestSheets, which its error handler reads.
     */
    public SeekHeat heat;
    /**
     * Holds the last reply of loadPrefer; a non-null value suppresses the request error.
     */
    public BaseSheet sheet;


    @Override
    public void loadSuggestSheets(int pageIndex) {
        XmFar.getXmFar()
                .seekSuggestSheet(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {

                            @Override
                            public void onNext(Object object) {
                                SeekHeat heat = (SeekHeat) object;
                                // The reply is stored before any check, so even one with null data
                                // replaces an earlier good one. A later error then shows
                                // showLoadError instead of the old page.
                                SeekPresenter.this.heat = heat;
                                if (heat.data != null && view != null) {
                                    ((SeekView) view)
                                            .showHeat(heat);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // With no view attached, the error is dropped entirely.
                                if (view == null) {
                                    return;
                                }
                                // Falls back to the stored heat when it has data, so an error
                                // after a successful page shows that page again through showHeat.
                                if (heat == null || heat.data == null) {
                                    ((SeekView) view)
                                            .showLoadError();
                                } else {
                                    ((SeekView) view)
                                            .showHeat(heat);
                                }
                            }
                        });
    }

    @Override
    public void loadPrefer(String suggest) {

        // The suggestion is converted to simplified Chinese before it is sent.
        String sugSimple = TextFormat.toSimplifiedChinese(suggest);

        XmFar.getXmFar()
                .loadSituationPrefer(sugSimple)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {
                            @Override
                            public void onNext(Object object) {
                                BaseSheet sheet = (BaseSheet) object;
                               // The reply replaces the previous sheet even when it is null, which
                               // re-enables showRequestError on a later error.
                               SeekPresenter.this.sheet = sheet;
                                if (view == null) {
                                    return;
                                }
                                // Null, missing data and an empty list are all shown as the empty
                                // prefer state.
                                if (sheet == null || sheet.data == null || sheet.data.isEmpty()) {
                                    ((SeekView) view)
                                            .showPreferEmpty();
                                } else {
                                    ((SeekView) view)
                                            .showPrefer(sheet);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any stored sheet, even an empty one, keeps the error from being
                                // shown.
                                if (sheet == null && view != null) {
                                    ((SeekView) view)
                                            .showRequestError();
                                }
                            }
                        });
    }

    @Override
    public void loadResponseSheet(final String choiceId) {
        // choiceId travels with the result to showResponse. No state is kept, so every error shows
        // showError on an attached view.
        XmFar.getXmFar()
                .seekResponseSheet(choiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {
                            @Override
                            public void onNext(Object object) {
                                SeekBond refer = (SeekBond) object;
                                if (view != null) {
                                    ((SeekView) view)
                                            .showSuggest(refer, choiceId);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (view != null) {
                                    ((SeekView) view)
                                            .showLoadError();
                                }
                            }
                        });
    }

    /**
     * None of the three subscriptions is kept, so release cancels nothing.
     */
    @Override
    public void release() {
    }
}
