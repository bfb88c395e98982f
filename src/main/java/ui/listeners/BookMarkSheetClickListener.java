/*
 * Handles taps for five cases according to kind, casting target and payload for each branch. Kind
 * 0 moves a bookmark through the reader's ReadPresenter and refreshes the mark list. Kind 1 either
 * adds a sheet to home or opens it in the reader. Kinds 2 and 3 cancel or confirm a dialog, and
 * any other kind opens the system document picker from the rack popup. The dialog branches call
 * their listener first and dismiss second, so the listener runs while the dialog is still shown.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.popup.ConfirmDialog;
import app.popup.SaveConfirmDialog;

import contract.ReadPresenter;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.adapteritems.TrackView;
import com.sollenor.nicebook.adapters.BookMarkAdapter;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.snippet.RackFragment;

public final class BookMarkSheetClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The object acted on for each kind: a BookMarkAdapter, XmSheet, ConfirmDialog,
     * SaveConfirmDialog or RackFragment.
     */
    public final Object target;
    /**
     * Branch data for each kind: a WordMark, TrackView, dialog listener or PopupWindow.
     */
    public final Object payload;

    public BookMarkSheetClickListener(Object target, Object payload, int kind) {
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
                    if (listener != null) {
                        XmActivity activity = (XmActivity) listener;
                        ReadPresenter presenter = (ReadPresenter) activity.presenter;
                        presenter.moveMark(mark);
                        // Read again after moveMark and used to fetch the current sheet for
                        // refreshMarks, so the mark list is rebuilt after the move.
                        presenter = (ReadPresenter) activity.presenter;
                        activity.refreshMarks(presenter.getSheet());
                    }
                }
                break;
            case 1:
                {
                    XmSheet sheet = (XmSheet) goal;
                    TrackView trackView = (TrackView) object;
                    // A sheet not yet in home is added and the row's button is relabelled; a sheet
                    // already there is marked as read and opened.
                    if (!XmSheetMarkInstru.findSheetInHome(sheet._id)) {
                        // Adding the sheet is passed to LineRunInstru.elseLine as a lambda, while
                        // the label, color and toast below are set directly in this handler.
                        LineRunInstru.elseLine(() -> XmSheetMarkInstru.makeSheetInHome(sheet));
                        trackView.begin.setText(XmAp.getStringById(R.string.free_to_sheet));
                        int color = XmAp.instance.getResources().getColor(R.color.xm_backgroud_999999);
                        trackView.begin.setTextColor(color);
                        XmToast.toast(R.string.has_alread_home);
                    } else {
                        // Set before launch, so the sheet handed to XmActivity already carries the
                        // read flag.
                        sheet.readed = true;
                        XmActivity.launch(trackView.itemView.getContext(), sheet);
                    }
                }
                break;
            case 2:
                {
                    ConfirmDialog dialog = (ConfirmDialog) goal;
                    ConfirmDialog.Listener listener = (ConfirmDialog.Listener) object;
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                }
                break;
            case 3:
                {
                    SaveConfirmDialog dialog = (SaveConfirmDialog) goal;
                    SaveConfirmDialog.Listener listener = (SaveConfirmDialog.Listener) object;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                }
                break;
            default:
                {
                    RackFragment fragment = (RackFragment) goal;
                    PopupWindow popupWindow = (PopupWindow) object;
                    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE lists only files that can be
                    // opened as streams.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The broad type is narrowed by EXTRA_MIME_TYPES below to text files and EPUB
                    // archives.
                    intent.setType("*/*");

                    // Lets the user pick several files at once.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    String[] mimeTypes = {
                            "text/*",
                            "application/epub+zip"
                    };
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    // Started from the fragment, so the result is delivered back to that fragment
                    // under request code 1060.
                    fragment.startActivityForResult(intent, 1060);
                    // The popup is dismissed right after the picker is launched.
                    popupWindow.dismiss();
                }
                break;
        }
    }
}
