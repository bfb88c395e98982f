/*
 * Applies the new-chapter replies for the shelf by passing each SheetWordReplace to sheetReplace.
 * It then reloads the whole shelf from local storage, stores it in presenter.sheets and shows it
 * on an attached view.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.faritem.SheetWordReplace;
import com.sollenor.nicebook.faritem.SheetWordReplaceBase;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import java.util.List;

import app.contract.SheetView;

public final class SheetReplaceObserver extends XmObs {

    public final SheetPresenter presenter;
    public final List<XmSheet> sheets;

    public SheetReplaceObserver(SheetPresenter presenter, List<XmSheet> sheets) {
        this.presenter = presenter;
        this.sheets = sheets;
    }

    @Override
    public void onNext(@NonNull Object object) {
        SheetWordReplaceBase replace =
                (SheetWordReplaceBase) object;
        // A null or empty reply changes nothing and leaves the view untouched.
        if (replace.data != null && !replace.data.isEmpty()) {
            List<SheetWordReplace> replaces = replace.data;
            for (SheetWordReplace insRep : replaces) {
                XmSheetMarkInstru.sheetReplace(insRep);
            }
            // The shelf is reloaded rather than patched, so the list reflects every replacement
            // just applied.
            List<XmSheet> newSheets = XmSheetMarkInstru.loadHoleSheetInLocal();
            presenter.sheets = newSheets;
            if (presenter.view != null) {
                ((SheetView) presenter.view)
                        .showSheets(newSheets);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The check reads presenter.sheets but shows this observer's own list, the one it was
        // created with.
        if (presenter.view != null && presenter.sheets != null && !presenter.sheets.isEmpty()) {
            ((SheetView) presenter.view).showSheets(sheets);
        }
    }
}
