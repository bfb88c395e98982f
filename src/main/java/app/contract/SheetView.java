/*
 * View callback that receives the loaded XmSheet list in a single call.
 */
package app.contract;

import com.sollenor.nicebook.faritem.XmSheet;

import java.util.List;

public interface SheetView {
    void showSheets(List<XmSheet> sheets);
}
