/*
 * Presenter contract for one rest list page, chosen by mode and page index.
 */
package app.contract;

public interface RestContract {
    void loadRest(int mode, int pageIndex);
}
