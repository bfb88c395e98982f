/*
 * Handles taps for three unrelated screens according to kind, casting target and payload for each
 * branch. Kind 0 moves the reader to a bookmark, kind 1 cancels a SaveConfirmDialog, and any other
 * kind opens BoardActivity from the rack screen. Each branch ends by closing its own surface: the
 * left menu, the dialog or the popup window.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.popup.SaveConfirmDialog;

import com.sollenor.nicebook.activitys.BoardActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.adapters.BookMarkAdapter;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.snippet.RackFragment;

public final class BookMarkRackClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The object acted on: a BookMarkAdapter, RackFragment or SaveConfirmDialog, depending on
     * kind.
     */
    public final Object target;
    /**
     * Data for the branch: a WordMark, PopupWindow or SaveConfirmDialog.Listener, depending on
     * kind.
     */
    public final Object payload;

    public BookMarkRackClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object object = payload;
        Object goal = target;
        switch (kind) {
            case 0:
                {
                    BookMarkAdapter adapter = (BookMarkAdapter) goal;
                    WordMark mark = (WordMark) object;
                    BookMarkAdapter.MarkSelectListener listener = adapter.listener;
                    // With no listener the tap does nothing, and the menu stays open.
                    if (listener != null) {
                        int index = mark.getChapterIndex();
                        int localindex = mark.getPageIndex();
                        XmActivity activity = (XmActivity) listener;
                        // Chapter index and page index within that chapter come from the mark; for
                        // example, chapter 3, page 5 leads to goTo(3, 5).
                        activity.pageDisplayer.goTo(index, localindex);
                        activity.leftMenu.close();
                    }
                }
                break;
            // Written before case 1 but taken only for kinds other than 0 and 1, because Java
            // checks every case label before falling back to default.
            default:
                {
                    RackFragment fragment = (RackFragment) goal;
                    PopupWindow window = (PopupWindow) object;
                    Intent boardintent = new Intent(fragment.getContext(), BoardActivity.class);
                    fragment.getContext().startActivity(boardintent);
                    // Zero enter and exit animations, so the board appears without a transition.
                    fragment.getActivity().overridePendingTransition(0, 0);
                    window.dismiss();
                }
                break;
            case 1:
                {
                    SaveConfirmDialog dialog = (SaveConfirmDialog) goal;
                    SaveConfirmDialog.Listener listener = (SaveConfirmDialog.Listener) object;
                    // With a null listener the dialog is still dismissed.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                }
                break;
        }
    }
}
