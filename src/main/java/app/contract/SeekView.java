/*
 * View callbacks of the search screen: a SeekHeat result or a load error, a prefer sheet or an
 * empty result, a request error, and suggestions together with their keyword.
 */
package app.contract;

import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SeekHeat;

public interface SeekView {
    void showHeat(SeekHeat heat);

    void showLoadError();

    void showPreferEmpty();

    void showPrefer(BaseSheet sheet);

    void showRequestError();

    void showSuggest(SeekBond bond, String keyword);
}
