package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.faritem.RowBase;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import app.base.BasePresenter;
import app.contract.RowContract;
import app.contract.RowView;
import app.mainthread.MainThreadSchedulers;
import app.worker.WorkerSchedulers;

public final class RowPresenter extends BasePresenter
        implements RowContract {

    @Override
    public void loadRow(int pageIndex, int order) {
        XmFar.getXmFar()
                .attachRow(pageIndex, order)
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new XmObs() {
                    // Nothing is stored; each reply, null included, goes straight to the view.
                    @Override
                    public void onNext(@NonNull Object object) {
                        RowBase row = (RowBase) object;
                        ((RowView) view).showRow(row);
                    }

                    // Failures produce no view update, and there is no earlier row to fall back
                    // to.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    @Override
    public void release() {

    }


}
