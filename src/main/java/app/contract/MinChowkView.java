/*
 * View callbacks for a MinChowk load: the loaded base or a failure.
 */
package app.contract;

import com.sollenor.nicebook.faritem.MinChowkBase;

public interface MinChowkView {
    void onDataLoaded(MinChowkBase chowk);

    void onMinChowkFailed();
}
