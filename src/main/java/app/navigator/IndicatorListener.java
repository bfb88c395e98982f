/*
 * Callbacks for an indicator's attach, detach, page-scroll progress and position data.
 */
package app.navigator;

import java.util.ArrayList;

public interface IndicatorListener {

    void onAttach();

    void onDetach();

    void onPageScrolled(int position, float positionOffset);

    void onPositionDataProvide(ArrayList dataList);

}
