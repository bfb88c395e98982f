/*
 * Declares callbacks that receive GoryBase data, or report an empty or failed load.
 */
package contract;

import com.sollenor.nicebook.faritem.GoryBase;

public interface TinyView {
    void showData(GoryBase data, boolean isRefresh);

    void onLoadEmpty();

    void onLoadFailed();
}
