package app.presenter;

import com.sollenor.nicebook.faritem.MinClassicBase;
import com.sollenor.nicebook.normalkit.XmFar;

import app.base.BasePresenter;
import app.contract.FragmentPresenter;
import app.mainthread.MainThreadSchedulers;
import app.worker.WorkerSchedulers;

public final class MinClassicPresenter extends BasePresenter
        implements FragmentPresenter {


    public MinClassicBase classic;

    @Override
    public void loadMinClassic() {
        // Fetched on the background worker and observed on the main thread, so MinClassicObserver
        // can update the view directly.
        XmFar.getXmFar().attachMinClassic()
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new MinClassicObserver(this));
    }

    @Override
    public void release() {

    }


}
