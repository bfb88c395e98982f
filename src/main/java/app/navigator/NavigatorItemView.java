package app.navigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title view of the app's tab strips (XmTitleView and its subclasses).
 */
public interface NavigatorItemView extends IPagerTitleView {
}
