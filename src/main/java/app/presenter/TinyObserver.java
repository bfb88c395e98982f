/*
 * Receives one category response for TinyListPresenter and stores it in the presenter's sheetData.
 * It then shows the data, an empty state or a failure state on the TinyView and clears the
 * presenter's loading flag. The constructor receives the request's start position as mode and its
 * reload flag as cacheOnly.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.XmLocal;
import com.sollenor.nicebook.normalkit.XmObs;

import contract.TinyView;
import io.reactivex.disposables.Disposable;

public final class TinyObserver extends XmObs<GoryBase> {
    public final int mode;
    public final TinyListPresenter presenter;
    public final String cacheKey;
    public final boolean cacheOnly;
    public TinyObserver(int mode, TinyListPresenter presenter, String cacheKey, boolean cacheOnly) {
        this.presenter = presenter;
        this.cacheOnly = cacheOnly;
        this.mode = mode;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onNext(@NonNull GoryBase goryBase) {
        presenter.sheetData = goryBase;
        // When the flag is false, the response is shown, or onLoadEmpty is called if it has no
        // items, and the result is saved under cacheKey. When true, it is shown without being
        // saved.
        if (!cacheOnly) {
            final boolean empty = goryBase == null || goryBase.data == null || goryBase.data.isEmpty();
            // mode == 1 becomes showData's boolean: start 1 passes true, and start 2 passes false.
            if (!empty)
                ((TinyView) presenter.view).showData(presenter.sheetData, (mode == 1));
            else {
                ((TinyView) presenter.view).onLoadEmpty();
            }
            // 保存结果，供下次先行展示
            XmLocal.get(XmAp.instance).put(cacheKey, presenter.sheetData);
        } else {
            ((TinyView) presenter.view).showData(goryBase, (mode == 1));
        }
        presenter.loading = false;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors fall back to the data already in sheetData and report failure only when there is
        // none.
        presenter.loading = false;
        final boolean empty = presenter.sheetData == null || presenter.sheetData.data == null || presenter.sheetData.data.isEmpty();
        if (empty) {
            ((TinyView) presenter.view).onLoadFailed();
        } else {
            ((TinyView) presenter.view).showData(presenter.sheetData, mode == 1);
        }
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        presenter.disposables.add(d);
    }
}
