package com.sollenor.nicebook.normalkit;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The two screen overlays: the eye-care tint and the night (dan) dim. Each is a plain view laid
 * over the whole decor view; it takes no touches, so the screen below works as before.
 */
public final class BlackAndEyeKt {
    private BlackAndEyeKt() {
    }

    /** Adds the eye-care tint (a light amber) and returns it. */
    public static View roundEyes(Activity activity) {
        // Alpha 48 of 255, about 19% amber.
        return addCover(activity, Color.argb(48, 255, 170, 0));
    }

    /**
     * Takes the view roundEyes returned; null does nothing.
     */
    public static void movEyesEven(Activity activity, View view) {
        removeCover(activity, view);
    }

    /** Adds the night dim (a dark veil) and returns it. */
    public static View appendEven(Activity activity) {
        // Alpha 120 of 255, about 47% black.
        return addCover(activity, Color.argb(120, 0, 0, 0));
    }

    /**
     * Takes the view appendEven returned; null does nothing.
     */
    public static void moveEven(Activity activity, View view) {
        removeCover(activity, view);
    }

    private static View addCover(Activity activity, int color) {
        View cover = new View(activity);
        cover.setBackgroundColor(color);
        cover.setClickable(false);
        cover.setFocusable(false);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added as the decor's last child, so it draws above everything; MATCH_PARENT covers the
        // whole window.
        decor.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cover;
    }

    private static void removeCover(Activity activity, View cover) {
        if (cover != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(cover);
        }
    }
}
