/*
 * Holds the reading activity for a book-info dialog callback; it overrides no methods here.
 */
package app.ui.actions;

import com.sollenor.nicebook.activitys.XmActivity;

import app.popup.BookInfoDialog;

public final class MoreActionListener implements BookInfoDialog.Callback {
    public final XmActivity activity;

    public MoreActionListener(XmActivity activity) { this.activity = activity; }
}
