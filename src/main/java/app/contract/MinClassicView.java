/*
 * View callbacks for a MinClassic load: the result to show, or an error.
 */
package app.contract;

import com.sollenor.nicebook.faritem.MinClassicBase;

public interface MinClassicView {
    void showMinClassic(MinClassicBase classic);

    void showError();
}
