package com.sollenor.nicebook.activitys;

import com.sollenor.nicebook.thirdview.ChowkFooter;

/**
 * The ChowkFooter listener MainActivity sets: told the index of the tab the user picked.
 */
public interface FooterSelectionHandler extends ChowkFooter.OnItemSelectedListener {
    /**
     * Takes only the picked tab's index; the listener gets no view or tab object.
     */
    void onItemSelected(int position);
}
