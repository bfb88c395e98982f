/*
 * View callback that receives one loaded RowBase; it has no error callback.
 */
package app.contract;

import com.sollenor.nicebook.faritem.RowBase;

public interface RowView {
    void showRows(RowBase row);
}
