/*
 * Receives the reply for loadGory on the main thread and stores it in presenter.gory before
 * telling the view. It clears the presenter's loading flag on both success and error, so the next
 * loadGory call can start. Its disposable goes into presenter.subscriptions, which lets release
 * cancel it.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.XmLocal;
import com.sollenor.nicebook.normalkit.XmObs;

import app.contract.GoryView;
import io.reactivex.disposables.Disposable;

public final class GoryObserver extends XmObs {


    public final GoryPresenter presenter;
    public final boolean refresh;
    public final int mode;
    public final String cacheKey;

    public GoryObserver(int mode, GoryPresenter presenter, final String cacheKey, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.mode = mode;
        this.cacheKey = cacheKey;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        presenter.subscriptions.add(d);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // On error, data already held, for example from the cache task, is shown instead of a
        // failure. The second argument is true only when mode is 1.
        presenter.loading = false;
        if (GoryPresenter.isDataEmpty(presenter, presenter.gory)) {
            ((GoryView) presenter.view).onLoadFailed();
        } else {
            ((GoryView) presenter.view).onDataLoaded(presenter.gory, mode == 1);
        }
    }

    @Override
    public void onNext(@NonNull Object object) {
        GoryBase gory = (GoryBase) object;
        presenter.gory = gory;
        // A refresh passes the reply to onDataLoaded even when it is empty. Otherwise an empty
        // reply goes to onLoadEmpty.
        if (!refresh) {
            if (!GoryPresenter.isDataEmpty(presenter, gory)) {
                ((GoryView) presenter.view).onDataLoaded(
                        presenter.gory,
                        mode == 1);
            } else {
                ((GoryView) presenter.view).onLoadEmpty();
            }
        } else {
            ((GoryView) presenter.view).onDataLoaded(gory, mode == 1);
        }
        // Only a non-empty, non-refresh result with mode 1 is written to the cache, under the same
        // key GoryCacheTask reads.
        if (!refresh && mode == 1 && presenter.gory != null
                && presenter.gory.data != null && !presenter.gory.data.isEmpty()) {
            //写入缓存
            XmLocal.get(XmAp.instance)
                    .put(cacheKey, presenter.gory);
        }
        presenter.loading = false;
    }
}
