/*
 * Tab title whose text grows to 20 sp when selected and returns to 16 sp when deselected; both
 * states set the same default typeface and style.
 */
package app.ui.actions;

import android.content.Context;
import android.graphics.Typeface;

import com.sollenor.nicebook.thirdview.XmTitleView;

public final class TabTitleView extends XmTitleView {
    public TabTitleView(Context context) { super(context); }

    @Override public final void onDeselected(int index, int totalCount) {
        this.setTypeface(Typeface.DEFAULT, 1);
        this.setTextSize(16.0f);
    }

    @Override public final void onSelected(int index, int totalCount) {
        this.setTypeface(Typeface.DEFAULT, 1);
        this.setTextSize(20.0f);
    }
}
