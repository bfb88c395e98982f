/*
 * Base adapter for a MagicIndicator common navigator. Subclasses supply the item count, a
 * NavigatorItemView for each index and a LinePagerIndicator. getIndicator only forwards to
 * createIndicator, so any indicator a subclass makes must be a LinePagerIndicator.
 */
package app.navigator;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class IndicatorAdapter extends CommonNavigatorAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract NavigatorItemView getTitleView(Context context, int index);

    public abstract LinePagerIndicator createIndicator(Context context);

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return createIndicator(context);
    }

}
