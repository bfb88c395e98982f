/*
 * Handles the related-gory reply from SituationPresenter.loadRelate by storing it in
 * presenter.gory. It then tells an attached view either that there are no words or that the gory
 * loaded.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.XmObs;

import app.contract.SituationView;

public final class RelateObserver extends XmObs{


    public final SituationPresenter presenter;


    public RelateObserver(SituationPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onError(Throwable e) {
        // An error hides the words only when nothing was loaded before; a stored gory leaves the
        // view without a call.
        if (presenter.gory == null && presenter.view != null) {
            ((SituationView) presenter.view).onWordsHidden();
        }
    }

    @Override
    public void onNext(Object object) {
        GoryBase gory = (GoryBase) object;
       presenter.gory = gory;
        if (presenter.view == null) {
            return;
        }
        if (gory == null || gory.data == null || gory.data.isEmpty()) {
            ((SituationView) presenter.view).onNoWords();
        } else {
            ((SituationView) presenter.view)
                    .onGoryLoaded(gory);
        }
    }
}
