/*
 * View callbacks of a rest list: the rows, an empty result, or an error; RestActivity implements
 * them.
 */
package app.contract;

import com.sollenor.nicebook.faritem.ChowtRest;

public interface RestView {
    void showRest(ChowtRest rest);

    void showEmpty();

    void showError();
}
