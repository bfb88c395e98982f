/*
 * Shows and hides the soft keyboard for a given view.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WordContainer {
    public static void containerOn(View containerView) {
        if(containerView == null) return;
        containerView.setFocusable(true);
        containerView.setFocusableInTouchMode(true);
        // The view must hold focus first, because the input method is shown for the focused view.
        containerView.requestFocus();
        InputMethodManager imm = (InputMethodManager) containerView.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null) return;
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(containerView, InputMethodManager.SHOW_FORCED);
    }

    public static void containerOff(View containerView) {
        InputMethodManager imm = (InputMethodManager) containerView.getContext().getSystemService(Context.
                INPUT_METHOD_SERVICE);
        if(imm == null) return;
        // Uses the view's window token, so any view in the same window can close the keyboard.
        imm.hideSoftInputFromWindow(containerView.getWindowToken(), 0);
    }

}
