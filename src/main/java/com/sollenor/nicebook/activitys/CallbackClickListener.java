/*
 * Handles clicks for five screens with one class; the action fixed at construction decides how
 * target is cast and what happens. Action 0 reloads the rest list, 1 opens the chapter dialog, 2
 * deletes every sheet mark and 3 opens an email about the current sheet. Action 4 toggles eye
 * mode, and any other value lowers the text size by one. A target whose type doesn't match its
 * action fails with a ClassCastException on the first click.
 */
package com.sollenor.nicebook.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.adapters.BookMarkAdapter;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.xmcustom.XmSetBright;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import app.popup.BookInfoDialog;
import app.popup.ShutterChapterDialog;
import contract.ReadPresenter;
import app.presenter.RestPresenter;
import app.text.TextFormat;
import app.ui.actions.MoreActionListener;

import java.util.List;

public final class CallbackClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; 0 to 4 have their own cases and every other value goes to the
     * text-size case.
     */
    public final int action;

    /**
     * Typed as KeyEvent.Callback so one field can hold an Activity, a Dialog or a View; onClick
     * casts it to the type the action needs.
     */
    public final KeyEvent.Callback target;

    public CallbackClickListener(final KeyEvent.Callback target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                final RestActivity restActivity = (RestActivity) target;
                // The loading state is shown before the request, and restYe and restSx are passed
                // to loadRest unchanged.
                restActivity.xmLoad.showLoading();
                ((RestPresenter) restActivity.presenter).loadRest(restActivity.restYe, restActivity.restSx);
                break;
            case 1:
                final SituationActivity situationActivity = (SituationActivity) target;
                final List<WordConsole> chapterList = situationActivity.chapterList;
                // The dialog opens only when chapters are already loaded; a null or empty list
                // shows the word_no_complete toast instead.
                if (chapterList != null && !chapterList.isEmpty()) {
                    final ShutterChapterDialog dialog = new ShutterChapterDialog(situationActivity);
                    // FragmentRefreshListener.onChapterClick dismisses
                    // situationActivity.chapterDialog, so the dialog must be stored on the
                    // activity before it is shown.
                    dialog.setChapters(situationActivity.chapterList, new FragmentRefreshListener(situationActivity), situationActivity.sheet);
                    situationActivity.chapterDialog = dialog;
                    dialog.show();
                } else {
                    XmToast.toast(R.string.word_no_complete);
                }
                break;
            case 2:
                final XmActivity markActivity = (XmActivity) target;
                // Marks are deleted from storage first, then the adapter's own list is cleared so
                // the screen matches, the empty view is shown and the delete-all button hidden.
                XmSheetMarkInstru.removeHoleSheetMark();
                final BookMarkAdapter markAdapter = markActivity.bookMarkAdapter;
                markAdapter.marks.clear();
                markAdapter.notifyDataSetChanged();
                markActivity.noBeansView.setVisibility(View.VISIBLE);
                markActivity.deleteHoleView.setVisibility(View.GONE);
                break;
            case 3:
                final BookInfoDialog bookInfoDialog = (BookInfoDialog) target;
                BookInfoDialog.Callback listener = bookInfoDialog.listener;
                // Without a listener nothing happens, not even a dismiss. The listener is cast to
                // MoreActionListener to reach the reader activity and its presenter.
                if (listener != null) {
                    final XmActivity readerActivity = ((MoreActionListener) listener).activity;
                    final XmSheet data = ((ReadPresenter) readerActivity.presenter).getSheet();
                    // With no current sheet no email is built, but the dialog is still dismissed
                    // below.
                    if (data != null) {
                        final String[] address = {readerActivity.getString(R.string.the_dest_mail_xm)};
                        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                        // The recipient comes from a string resource, and the subject is a label
                        // plus the sheet name passed through localizeChinese.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_EMAIL, address);
                        intent.putExtra(Intent.EXTRA_SUBJECT, readerActivity.getString(R.string.the_name_ofsheet) + TextFormat.localizeChinese(data.xsName));
                        intent.putExtra(Intent.EXTRA_TEXT, readerActivity.getString(R.string.please_discribe_sheet));
                        // Any exception from starting the chooser is caught and dropped, so the
                        // click then just dismisses the dialog.
                        try {
                            readerActivity.startActivity(Intent.createChooser(intent, readerActivity.getString(R.string.choose_on_app)));
                        } catch (Exception e) {

                        }
                    }
                    bookInfoDialog.dismiss();
                }
                break;
            case 4:
                final XmSetBright xmSetBright = (XmSetBright) target;
                // The stored eye-mode tag is flipped. The switch is updated and the tag saved
                // before applyEyeMode runs on the settings' activity.
                boolean eyeMode = !XmRoot.getSeeTag();
                xmSetBright.switchButton.setChecked(eyeMode);
                XmRoot.setSeeTag(eyeMode);
                XmAp.instance.applyEyeMode(xmSetBright.activity);
                break;
            default:
                final XmSetTarget xmSetTarget = (XmSetTarget) target;
                SheetReadArgu readArgu = xmSetTarget.readArgu;
                int textSize = readArgu.getTextSize();
                // Smallest text size is 10
                if (textSize > 10) {
                    // Example: size 11 becomes 10, which is saved, shown in lengthText and applied
                    // by refreshPage; at 10 a tap changes nothing.
                    textSize--;
                    readArgu.setTextSize(textSize);
                    xmSetTarget.lengthText.setText(String.valueOf(textSize));
                    xmSetTarget.listener.refreshPage();
                }
        }
    }
}
