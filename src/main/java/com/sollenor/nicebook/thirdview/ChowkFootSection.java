package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of the main screen's bottom bar (ChowkFooter). Its icon and title follow the selected
 * state through their state-list drawables and colours.
 */
public class ChowkFootSection extends LinearLayout {

    public ChowkFootSection(Context context) {
        super(context);
    }

    public ChowkFootSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionSelected(boolean selected) {
        setSelected(selected);
    }
}
