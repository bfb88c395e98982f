/*
 * Dispatches clicks for several menus and popups by an action code fixed at construction, casting
 * the target to the type that code expects. Java tries every case label before default, wherever
 * default is written, so default handles only codes outside 0 to 5.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.thirdview.AudioBaseWin.InitConfirm;
import com.sollenor.nicebook.thirdview.ThemeAnimationEndListener;
import com.sollenor.nicebook.thirdview.XmStartMenu;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetMid;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MenuClickListener(Object target, int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view){
        boolean selected;
        final int action = this.action;
        Object target = this.target;

        switch (action) {
            case 0:
                DatMissingDialog popup = (DatMissingDialog) target;
                // The popup's listener must be an AudioBaseWin.InitConfirm; its window's listener
                // is the AudioBaseDialog, so the whole player closes before the popup itself.
                InitConfirm confirm = (InitConfirm) popup.listener;
                ((AudioBaseDialog) confirm.win.listener).closeDialog();
                popup.dismiss();
                return;
            case 1:
                ReplaceDoneDialog.Listener listener = (ReplaceDoneDialog.Listener) target;
                listener.onDone();
                return;
            case 2:
                XmStartMenu menu = (XmStartMenu) target;
                // Closing only when open makes repeated clicks harmless.
                if (menu.open) {
                    menu.close();
                    return;
                }
                return;
            default:
                XmSetTarget setTarget = (XmSetTarget) target;
                // Page mode 0 is written to the selector, then to readArgu, and only then applied,
                // so applyPageMode sees the new value.
                setTarget.selectPageMode(0);
                setTarget.readArgu.setPageMode(0);
                setTarget.listener.applyPageMode();
                return;
            case 3:
                AudioBaseWin baseWin = (AudioBaseWin) ((AudioBaseView) target).audioBaseLis;
                Context context = baseWin.getContext();
                View content = baseWin.content;
                // ThemeAnimationEndListener gets the window and is attached before start; with no
                // content view the animation is loaded but never run.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.basewin_com);
                anim.setAnimationListener(new ThemeAnimationEndListener(baseWin));
                if (content != null) {
                    content.startAnimation(anim);
                    return;
                }
                return;
            case 4:
                XmSetBasic basic = (XmSetBasic) target;
                // Flips the XmDan flag in XmRoot, so true becomes false, then restyles the panel
                // before the activity applies the mode.
                selected = XmRoot.getXmDan();
                XmRoot.setXmDan(!selected);
                basic.updateDayNightStyle();

                // basicListener must be the XmActivity; menus are hidden and xmXb reloaded from
                // XmRoot before XmAp applies the mode.
                XmActivity activity = (XmActivity) basic.basicListener;
                activity.hideMenus();
                activity.xmXb = XmRoot.getXmXb();
                selected = XmRoot.getXmDan();
                XmAp.instance.applyDanMode(activity);
                return;
            case 5:
                XmSetMid.Listener midListener = ((XmSetMid) target).listener;
                // With no listener set, the click is ignored.
                if (midListener != null) {
                    ((XmActivity) midListener).showInterstitial();
                    return;
                }
                return;

        }

    }
}
