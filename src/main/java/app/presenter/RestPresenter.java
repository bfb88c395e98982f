package app.presenter;

import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import app.base.BasePresenter;
import app.contract.RestContract;
import app.contract.RestView;
import app.mainthread.MainThreadSchedulers;
import app.worker.WorkerSchedulers;

public final class RestPresenter extends BasePresenter
        implements RestContract {

    public ChowtRest rest;

    @Override
    public void loadRest(int mode, int pageIndex) {
        XmFar.getXmFar()
                .attachRest(mode, pageIndex)
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                        new XmObs() {

                            @Override
                            public void onNext(Object object) {
                                ChowtRest rest = (ChowtRest) object;
                               // Stored before the emptiness check, so a null or empty page
                               // replaces the earlier one.
                               RestPresenter.this.rest = rest;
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
                                // An error is shown only when no page is stored. Otherwise the
                                // view keeps what it shows, with nothing displayed again.
                                if (rest == null) {
                                    ((RestView) view)
                                            .showError();
                                }
                            }
                        });
    }

    @Override
    public void release() {

    }


}
