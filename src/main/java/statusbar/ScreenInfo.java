package statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Whether the screen shows a navigation bar, and its height in pixels: the real display is taller
 * (or wider) than the usable one by the bar.
 */
public final class ScreenInfo {
    public final boolean hasNavBar;
    public final int navBarHeight;

    public ScreenInfo(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // Either dimension counts: a bottom bar shrinks the usable height, and a side bar in
        // landscape shrinks the width.
        hasNavBar = real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height is zero when no bar shows or the system dimen is absent, since getIdentifier
        // then returns 0.
        navBarHeight = hasNavBar && id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
