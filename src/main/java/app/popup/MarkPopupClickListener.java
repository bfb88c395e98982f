/*
 * A single click handler whose behaviour depends on action; each branch casts target to the type
 * that action expects. Action 0 bookmarks the current page from BookInfoDialog. Actions 1 and 2
 * dismiss a SpeedDialog or a NoticeDialog. Action 3 opens a ConfirmDialog from the audio panel,
 * and action 4 toggles the brightness panel. Any other code enlarges the text. A target whose type
 * does not match its action throws ClassCastException.
 */
package app.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.thirdview.IndexedActionListener;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import app.ui.actions.MoreActionListener;
import contract.ReadPresenter;

public final class MarkPopupClickListener implements View.OnClickListener{

    /**
     * Chooses the switch branch, and must agree with the runtime type of target.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public MarkPopupClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // 此页面书签
                BookInfoDialog infoDialog = (BookInfoDialog) target;
                BookInfoDialog.Callback callback = infoDialog.listener;
                // With no callback, nothing is saved and the dialog stays open.
                if(callback != null){
                    MoreActionListener listener = (MoreActionListener) callback;
                    XmActivity activity = listener.activity;
                    XmSheet sheet = ((ReadPresenter) activity.presenter).getSheet();
                    // With no open sheet, nothing is saved, but the dialog is still dismissed.
                    if(sheet != null) {
                        // The mark holds the sheet id, chapter index, page index, chapter name and
                        // the text currently displayed. The presenter stores it, and a success
                        // toast follows.
                        WordMark mark = new WordMark();
                        mark.setBookName(sheet._id);
                        mark.setChapterIndex(sheet.getCurrChar());
                        mark.setPageIndex(sheet.getCurrPage());
                        mark.setChapterName(sheet.getCurrChaName());
                        mark.setBookContent(activity.pageDisplayer.getPageText());
                        ((ReadPresenter) activity.presenter).appendMark(mark);
                        XmToast.toast(R.string.sheet_success);
                    }
                    infoDialog.dismiss();
                }
                return ;
            case 1:
                // 即时取消
                SpeedDialog dialog = (SpeedDialog)target;
                dialog.dismiss();
                return;
            case 2:
                NoticeDialog noticeDialog = (NoticeDialog) target;
                noticeDialog.dismiss();
                return ;
            case 3:
                AudioBaseWin win = (AudioBaseWin) ((AudioBaseView)target).audioBaseLis;
                // One less than getWordCount, so a count of 12 gives 11. It is handed to
                // IndexedActionListener, which becomes the confirm dialog's Listener.
                int index = win.sheetHolder.getWordCount() - 1;
                XmAd.getInstance().splachXmInterShow(win.activity, "");
                Context context = win.getContext();
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.showTitle(R.string.down_the_cha);
                confirmDialog.info.setText(R.string.confomr_onw_hole);
                ConfirmDialog.Listener downloadListener = new IndexedActionListener(win, index);
                confirmDialog.setListener(downloadListener);
                confirmDialog.show();
                return ;
            case 4:
                XmSetBasic setBasic = (XmSetBasic)target;
                // A toggle. If the brightness panel is showing, it hides and the progress bar
                // returns. Otherwise the target, progress and speed panels hide, and soleBaseView
                // and the brightness panel show.
                if(setBasic.brightView.getVisibility() == View.VISIBLE){
                    setBasic.brightView.setVisibility(View.GONE);
                    setBasic.preBarView.setVisibility(View.VISIBLE);
                }else{
                    setBasic.targetView.setVisibility(View.GONE);
                    setBasic.preBarView.setVisibility(View.GONE);
                    setBasic.speedView.setVisibility(View.GONE);
                    setBasic.soleBaseView.setVisibility(View.VISIBLE);
                    final View toShow = setBasic.brightView;
                    toShow.setVisibility(View.VISIBLE);
                }
                return ;
            default:
                XmSetTarget xmSetTarget = (XmSetTarget) target;
                int size = xmSetTarget.readArgu.getTextSize();
                // Text size is capped at 40. A size of 39 becomes 40, is saved and shown, and the
                // page refreshes. At 40 the click does nothing.
                if(size < 40){
                    size += 1;
                    xmSetTarget.readArgu.setTextSize(size);
                    String valueOf = String.valueOf(size);
                    xmSetTarget.lengthText.setText(valueOf);
                    xmSetTarget.listener.refreshPage();
                }
                return ;
        }
    }
}
