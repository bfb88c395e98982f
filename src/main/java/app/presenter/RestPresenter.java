/*
 * Loads a page of rest data for a mode on the io scheduler and reports it on the main thread. The
 * last reply is kept in rest.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import base.PresenterBase;
import app.contract.RestContract;
import app.contract.RestView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RestPresenter extends PresenterBase
        implements RestContract {

    public ChowtRest rest;

    @Override
    public void loadRest(int mode, int pageIndex) {
        XmFar.getXmFar()
                .attachRest(mode, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new XmObs() {

                            @Override
                            public void onNext(Object object) {
                                ChowtRest rest = (ChowtRest) object;
                               // The reply is stored before the view check, so it is kept even
                               // when no view is attached.
                               RestPresenter.this.rest = rest;
                                if (view == null) {
                                    return;
                                }
                                // A null reply, null data or an empty list all show the empty
                                // state.
                                if (rest == null || rest.data == null ||
                                        rest.data.isEmpty()) {
                                    ((RestView) view).showEmpty();
                                } else {
                                    ((RestView) view)
                                            .showRest(rest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error is shown only when no reply has been stored yet. After
                                // an earlier success, an error leaves the view without a call.
                                if (rest == null && view != null) {
                                    ((RestView) view)
                                            .showError();
                                }
                            }
                        });
    }

    /**
     * No subscription is kept, so there is nothing to dispose.
     */
    @Override
    public void release() {

    }


}
