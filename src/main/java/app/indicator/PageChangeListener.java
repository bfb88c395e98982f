package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 页面改变监听器
 *
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public PageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Each callback reads the indicator's navigator fresh, so events before a navigator is
        // attached are dropped, and a replaced navigator receives events from the next callback on.
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        IPagerNavigator navigator = indicator.getNavigator();
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
