/*
 * Presenter contract loading the sheet list, with a separate call for the local sheets.
 */
package app.contract;

public interface SheetContract {
    void loadSheets();

    void loadLocalSheets();
}
