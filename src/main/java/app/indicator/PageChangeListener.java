package app.indicator;

import androidx.viewpager.widget.ViewPager;

import app.pager.PagerNavigator;
import net.lucode.hackware.magicindicator.MagicIndicator;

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
        // Each callback reads indicator.a fresh, so events before a navigator is attached are
        // dropped, and a replaced navigator receives events from the next callback on.
        PagerNavigator navigator = indicator.a;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerNavigator navigator = indicator.a;
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        PagerNavigator navigator = indicator.a;
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
