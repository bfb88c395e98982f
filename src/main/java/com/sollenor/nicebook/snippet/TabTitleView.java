/*
 * Tab title view that applies the bold default typeface at size 22 on both selection and
 * deselection, so weight and size stay the same and any change between states comes from
 * XmTitleView.
 */
package com.sollenor.nicebook.snippet;

import android.content.Context;
import android.graphics.Typeface;

import com.sollenor.nicebook.thirdview.XmTitleView;

public final class TabTitleView extends XmTitleView {


    public TabTitleView(Context context) {
        super(context);
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.setTextSize(22.0f);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.setTextSize(22.0f);
    }


}
