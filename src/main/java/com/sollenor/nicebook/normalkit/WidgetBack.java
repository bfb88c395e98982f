/*
 * Receives a broadcast, shows a success toast and sets the XmRoot widget flag that TrackInstru
 * checks before refreshing the home-screen widget.
 */
package com.sollenor.nicebook.normalkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shuqinovel.controller.R;

public class WidgetBack extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) return;
        XmToast.toast(context.getString(R.string.sheet_ap_suc));
        XmRoot.setWidIsOn(true);
    }
}
