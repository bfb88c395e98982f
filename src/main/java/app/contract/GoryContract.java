/*
 * Presenter contract for one filtered, paged gory load, with a query for the loading state.
 */
package app.contract;

public interface GoryContract {
    void loadGory(int mode, int pageIndex, String type, String xb, int order, String worlds, boolean refresh);

    boolean isLoading();
}
