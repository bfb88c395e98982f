/*
 * Shows cached gory data on the view only when all of these hold: the load is not a refresh, mode
 * is 1, a view is attached and the cached list is non-empty.
 */
package app.presenter;

import app.contract.GoryView;

public final class GoryEmptyCheckTask implements Runnable{


    public final GoryPresenter presenter;
    public final boolean refresh;
    public final int mode;

    public GoryEmptyCheckTask(GoryPresenter presenter, boolean refresh, int mode) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (!refresh && mode == 1 && presenter.view != null && presenter.gory != null && presenter.gory.data !=null && !presenter.gory.data.isEmpty()) {
            ((GoryView) presenter.view).onDataLoaded(presenter.gory, true);
        }
    }
}
