/*
 * Handles the MinClassic reply on the main thread by storing it in presenter.classic and showing
 * it on an attached view. On error, an attached view gets the stored classic again if there is
 * one, and showError otherwise.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.faritem.MinClassicBase;
import com.sollenor.nicebook.normalkit.XmObs;

import app.contract.MinClassicView;

public final class MinClassicObserver extends XmObs {


    public final MinClassicPresenter presenter;

    public MinClassicObserver(MinClassicPresenter presenter) {
        this.presenter = presenter;
    }




    @Override
    public void onError(@NonNull Throwable e) {
        if (presenter.view == null) {
            return;
        }
        if (presenter.classic == null) {
            ((MinClassicView) presenter.view).showError();
        } else {
            ((MinClassicView) presenter.view).showMinClassic(presenter.classic);
        }
    }

    @Override
    public void onNext(@NonNull Object object) {
        MinClassicBase classic = (MinClassicBase) object;
        // The reply is stored even without a view, so a later error can still show it.
        presenter.classic = classic;
        if (presenter.view != null) {
            ((MinClassicView) presenter.view).showMinClassic(classic);
        }
    }
}
