package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of the main screen's bottom bar (ChowkFooter). Its title follows the selected
 * state through its state-list colour.
 */
public class ChowkFootSection extends AppCompatTextView {

    public ChowkFootSection(Context context) {
        super(context);
    }

    public ChowkFootSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Goes through setSelected, so every state-dependent colour or drawable on the tab is
     * refreshed, not only the title.
     */
    public void setSectionSelected(boolean selected) {
        setSelected(selected);
    }
}
