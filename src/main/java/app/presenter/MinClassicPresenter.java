/*
 * Requests MinClassic data on the io scheduler and hands the main-thread result to
 * MinClassicObserver. That observer keeps the latest reply in the classic field.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.MinClassicBase;
import com.sollenor.nicebook.normalkit.XmFar;

import base.PresenterBase;
import app.contract.FragmentPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MinClassicPresenter extends PresenterBase
        implements FragmentPresenter {


    public MinClassicBase classic;

    @Override
    public void loadMinClassic() {
        XmFar.getXmFar().attachMinClassic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MinClassicObserver(this));
    }

    /**
     * The subscription is not stored, so release has nothing to cancel.
     */
    @Override
    public void release() {

    }


}
