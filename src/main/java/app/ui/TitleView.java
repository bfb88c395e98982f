/*
 * Title tab view that applies one fixed style, bold at size 22, whether a tab is selected or not.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.sollenor.nicebook.thirdview.XmTitleView;

/**
 * 标题视图
 */
public final class TitleView extends XmTitleView {
    public TitleView(Context context) {
        super(context);
    }

    /**
     * Both callbacks set the same typeface style 1 (bold) and the same size, so selection here
     * changes neither weight nor size.
     */
    @Override
    public final void onSelected(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT, 1);
        setTextSize(22.0F);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT, 1);
        setTextSize(22.0F);
    }
}
