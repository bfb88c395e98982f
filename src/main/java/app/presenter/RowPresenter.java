/*
 * Requests a page of rows in a given order on the io scheduler and passes each main-thread reply
 * to an attached view.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.faritem.RowBase;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import base.PresenterBase;
import app.contract.RowContract;
import app.contract.RowView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RowPresenter extends PresenterBase
        implements RowContract {

    @Override
    public void loadRow(int pageIndex, int order) {
        XmFar.getXmFar()
                .attachRow(pageIndex, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XmObs() {
                    // Nothing is stored; each reply goes straight to the view, if one is attached.
                    @Override
                    public void onNext(@NonNull Object object) {
                        // The reply is passed through unchecked, including when it is null.
                        RowBase row = (RowBase) object;
                        if (view != null) {
                            ((RowView) view).showRows(row);
                        }
                    }

                    // Errors are ignored entirely, and the view gets no call.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * No subscription is kept, so release has nothing to cancel.
     */
    @Override
    public void release() {

    }


}
