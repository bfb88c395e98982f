/*
 * Loads MinChowk data for a mode on the io scheduler and delivers it on the main thread. The last
 * reply is kept in chowk, so a later error can still show it.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.MinChowkBase;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import base.PresenterBase;
import app.contract.MinChowkContract;
import app.contract.MinChowkView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MinChowkPresenter extends PresenterBase
        implements MinChowkContract {


    public MinChowkBase chowk;

    /**
     * There is nothing to release, because the subscription is not kept and so is never cancelled.
     */
    @Override
    public void release() {

    }

    @Override
    public void loadMinChowk(int mode) {
        XmFar.getXmFar()
                .attachMinChowk(mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XmObs() {

                    @Override
                    public void onNext(Object object) {
                        // A null reply still overwrites the stored chowk, so a later error then
                        // falls back to onMinChowkFailed.
                        MinChowkBase chowk = (MinChowkBase)
                                object;
                       MinChowkPresenter.this.chowk = chowk;
                        if (chowk != null && view != null) {
                            ((MinChowkView) view)
                                    .onDataLoaded(chowk);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view attached nothing is reported. Otherwise a stored chowk is
                        // shown again instead of a failure.
                        if (view == null) {
                            return;
                        }
                        if (chowk == null) {
                            ((MinChowkView)view)
                                    .onMinChowkFailed();
                        }else{
                            ((MinChowkView)view)
                                    .onDataLoaded(chowk);
                        }
                    }
                });
    }
}
