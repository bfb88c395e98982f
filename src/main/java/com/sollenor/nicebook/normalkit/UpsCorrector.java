/*
 * Records the window size and positions a detail view next to an anchor view on screen.
 * correctUpsPositions stores the size. Until it is called, getWinW and getWinH fall back to 1080
 * and 1920 dp converted to pixels, and findIt uses these values.
 */
package com.sollenor.nicebook.normalkit;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

public class UpsCorrector {
    private static int winW = -1;
    private static int winH = -1;

    public static void correctUpsPositions(Activity activity) {
        // Measured on every call, so later rotations or resizes are picked up.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        winW = displayMetrics.widthPixels;
        winH = displayMetrics.heightPixels;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The default display's metrics replace the resource values read just above.
        display.getMetrics(displayMetrics);
        winW = displayMetrics.widthPixels;
        winH = displayMetrics.heightPixels;
    }

    public static int getWinW() {
        // At density 3 the fallback is 3240.
        return winW == -1 ? RoofInfos.dp2Px(1080) : winW;
    }

    public static int getWinH() {
        return winH == -1 ? RoofInfos.dp2Px(1920) : winH;
    }



    public static int[] findIt(View anchor, View detail) {
        int[] xy = new int[2];

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);//获取在屏幕中的坐标，getLocationInWindow是获取在窗口中的坐标
        int height = anchor.getHeight();
        int rh = getWinH();
        int rw = getWinW();

        // Zero specs are UNSPECIFIED, so the view reports its natural size without a parent.
        detail.measure(0, 0);//显示VIEW测量计算好的宽度才能获取到
        int measuredHeight = detail.getMeasuredHeight();
        int measuredWidth = detail.getMeasuredWidth();

        // Space below the anchor is the window height minus the anchor's bottom edge. With a
        // height of 1920, an anchor top of 1700 and an anchor height of 100, 120 is left, so a
        // 200-tall detail goes above, at y 1500.
        boolean isOutRange = rh - location[1] - height < measuredHeight;
        if(isOutRange) {//不能正常显示，那么显示在控件上方
            xy[0] = rw - location[0] - (measuredWidth / 2);
            xy[1] = location[1] - measuredHeight;
        }
        else {
            // x is computed the same way in both branches, and only y differs.
            xy[0] = rw - location[0] - (measuredWidth / 2);
            xy[1] = location[1] + height;
        }
        return xy;
    }
}
