/*
 * Presenter contract loading one page of rows in the given order.
 */
package app.contract;

public interface RowContract {
    void loadRow(int pageIndex, int order);
}
