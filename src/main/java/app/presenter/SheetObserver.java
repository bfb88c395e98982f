/*
 * Handles the shelf reply requested by SheetPresenter.loadSheets. It replaces presenter.sheets
 * with the reply's books and runs makeSheetInHome on each one before an attached view is shown the
 * list.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.sollenor.nicebook.faritem.RootSheet;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import java.util.List;

import app.contract.SheetView;

public final class SheetObserver extends XmObs {


    public final SheetPresenter presenter;

    public SheetObserver(SheetPresenter presenter) {
        this.presenter = presenter;
    }




    @Override
    public void onNext(@NonNull Object object) {
        RootSheet book = (RootSheet) object;
        List<XmSheet> books = book.books;
        // The list is assigned before the view check, so it survives for onError even with no view
        // attached.
        presenter.sheets = books;
        for (XmSheet insBook : books) {
            XmSheetMarkInstru.makeSheetInHome(insBook);
        }
        if (presenter.view != null) {
            ((SheetView) presenter.view)
                    .showSheets(presenter.sheets);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // On error, only a non-empty list already held is shown again; an empty or null list
        // leaves the view without a call.
        if (presenter.view != null && presenter.sheets != null && !presenter.sheets.isEmpty()) {
            ((SheetView) presenter.view).showSheets(presenter.sheets);
        }
    }
}
