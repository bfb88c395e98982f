/*
 * Dispatches a click by the action code given at construction, casting target to that code's type
 * and calling it. The cases cover a search retry, dialog actions, fragment section loading, audio
 * skip, reader reloads and page mode selection. Codes 0 to 7 have their own cases and any other
 * value falls to the page mode case, so a listener must be built with the target type its code
 * needs.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import app.contract.SeekContract;
import app.popup.DatMissingDialog;
import app.popup.EnactChooseDialog;
import app.popup.ReplaceDoneDialog;
import com.sollenor.nicebook.snippet.MinChowkFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetSpeed;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

/**
 * 点击事件分发器
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SeekActivity seek = (SeekActivity) target;
                // Same as ActionClickListener code 0: loading is shown, then preferences for the
                // current keyword are requested.
                seek.xmLoad.showLoading();
                ((SeekContract) seek.presenter).loadPrefer(seek.keyword);
                break;
            case 1:
                DatMissingDialog dialog = (DatMissingDialog) target;
                dialog.initAudio();
                break;
            case 2:
                EnactChooseDialog choose = (EnactChooseDialog) target;
                choose.dismiss();
                break;
            case 3:
                ReplaceDoneDialog done = (ReplaceDoneDialog) target;
                done.dismiss();
                break;
            case 4:
                MinChowkFragment fragment = (MinChowkFragment) target;
                // loadSection is static and takes the fragment as its argument.
                MinChowkFragment.loadSection(fragment);
                break;
            case 5:
                AudioBaseView baseView = (AudioBaseView) target;
                AudioBaseWin audioWin = (AudioBaseWin) baseView.audioBaseLis;
                // Next is played only when both a display and a current sheet exist; otherwise the
                // click is ignored.
                if (audioWin.bookDisplay != null && audioWin.sheetHolder.sheet != null) {
                    audioWin.bookDisplay.playNext();
                }
                break;
            case 6:
                // Cases 6 and 7 reach the activity through the view's context, which must itself
                // be an XmActivity.
                XmSetBasic baseSet = (XmSetBasic) target;
                ((XmActivity) baseSet.getContext()).reloadPage();
                break;
            case 7:
                XmSetSpeed set = (XmSetSpeed) target;
                ((XmActivity) set.getContext()).resetAutoScroll();
                break;
            default:
                // Order matters here: the selector and readArgu are both updated before
                // listener.applyPageMode, so the listener applies the new mode. The selector
                // receives 1 while readArgu receives 2.
                XmSetTarget setTarget = (XmSetTarget) target;
                setTarget.selectPageMode(1);
                setTarget.readArgu.setPageMode(2);
                setTarget.listener.applyPageMode();
                break;
        }
    }
}
