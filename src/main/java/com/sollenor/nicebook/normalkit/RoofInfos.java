/*
 * Static helpers for screen sizes, dp and sp to pixel conversion, status bar height and whether a
 * colour is light. Display metrics come either from the application instance's resources or from a
 * WindowManager's default display.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.sollenor.nicebook.XmAp;

/**
 * 获取手机参数信息
 */
public class RoofInfos {
    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return XmAp.instance.getResources().getDisplayMetrics();
    }

    public static int dp2Px(float dpVal) {
        // Rounds half away from zero. 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which is cast
        // to 8. -3 dp gives -8.75, which is cast to -8.
        return (int) (dpVal * getDisplayMetrics().density + (dpVal >= 0 ? 0.5f : -0.5f));
    }

    public static int sp2Px(int spVal) {
       // Uses scaledDensity, so the result follows the user's font size setting.
       return  (int) (spVal * getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dp2Px(int dpVal) {
        return (int) (dpVal * getDisplayMetrics().density + (dpVal >= 0 ? 0.5f : -0.5f));
    }

    public static int[] getWindowRoofInfo(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static boolean findIsInEven(@ColorInt int color) {
        // Darkness is one minus the weighted brightness scaled to 0..1: white gives 0 and black
        // gives 1.
        double darkness = 1
                - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
                / 255;
        // True means light, which is a weighted brightness above 0.6 of full, about 153 out of
        // 255.
        if(darkness < 0.4) return true;
        return false;
    }

    public static int heightOfRoof(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status bar height id from the internal dimen class by reflection. Any
            // failure leaves the height at 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int resId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
