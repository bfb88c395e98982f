/*
 * Routes a click to one of several screens or dialogs, chosen by the integer action given at
 * construction. Each case casts target to the type it expects and calls one method on it. One
 * instance serves one action, so the caller must pair the target type with the matching code, or
 * the cast throws ClassCastException when the click arrives.
 */
package com.sollenor.nicebook.activitys;

import android.view.View;

import app.contract.SeekContract;
import app.popup.AudioInitDialog;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;

/**
 * 动作通用点击监听器
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                SeekActivity seek = (SeekActivity) target;
                // The loading state is shown before the preference request, so the view shows it
                // while the presenter works.
                seek.xmLoad.showLoading();
                ((SeekContract) seek.presenter).loadPrefer(seek.keyword);
                break;
            case 1:
                XmAnimationStartListener listener = (XmAnimationStartListener) target;
                listener.activity.hideMenus();
                break;
            case 2:
                AudioInitDialog dialog = (AudioInitDialog) target;
                dialog.dismiss();
                break;
            case 3:
                AudioBaseView baseView = (AudioBaseView) target;
                AudioBaseWin audioWin = (AudioBaseWin) baseView.audioBaseLis;
                // Previous is played only when a display and a current sheet both exist; otherwise
                // the click does nothing.
                if (audioWin.bookDisplay != null && audioWin.sheetHolder.sheet != null) {
                    audioWin.bookDisplay.playPrevious();
                }
                break;
            default:
                // Any code other than 0 to 3 lands here, and the view's context must itself be an
                // XmActivity for the cast to succeed.
                XmSetBasic baseSet = (XmSetBasic) target;
                ((XmActivity) baseSet.getContext()).reloadChapter();
                break;
        }
    }
}
