/*
 * View callbacks for a gory load: data with its refresh flag, an empty result, or a failure.
 */
package app.contract;

import com.sollenor.nicebook.faritem.GoryBase;

public interface GoryView {
    void onDataLoaded(GoryBase gory, boolean refresh);

    void onLoadEmpty();

    void onLoadFailed();
}
