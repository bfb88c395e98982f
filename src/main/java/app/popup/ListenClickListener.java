/*
 * Click handler of the reader menu. It reaches the reading activity through XmSetBasic's
 * basicListener and takes the open sheet from its ReadPresenter. That sheet goes to AudioLife for
 * playback.
 */
package app.popup;

import android.view.View;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.xmcustom.XmSetBasic;

import contract.ReadPresenter;

/**
 * The reader menu's listen button: closes the menus and starts listening to the open book.
 */
public final class ListenClickListener implements View.OnClickListener {
    public final XmSetBasic basic;
    public final int action;

    public ListenClickListener(XmSetBasic basic, int action) {
        this.basic = basic;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // basicListener must be an XmActivity whose presenter is a ReadPresenter; otherwise the
        // casts throw ClassCastException.
        XmActivity activity = (XmActivity) basic.basicListener;
        XmSheet sheet = ((ReadPresenter) activity.presenter).getSheet();
        // While no sheet is loaded the tap does nothing, and the menus stay open.
        if (sheet != null) {
            activity.hideMenus();
            AudioLife.getInstance().audioNeedPlay(sheet, activity);
        }
    }
}
