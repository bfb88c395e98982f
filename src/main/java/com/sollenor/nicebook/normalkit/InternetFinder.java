package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import com.sollenor.nicebook.XmAp;

/**
 * Network and battery state of the phone.
 */
public class InternetFinder {

    /**
     * True when a network is connected.
     */
    public static boolean finderInternet() {
        // Uses the application instance, so no activity is needed. A null manager counts as no
        // network.
        ConnectivityManager manager = (ConnectivityManager) XmAp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The battery level in percent, from the sticky battery broadcast (0 when there is none).
     */
    public static int getPhoneBet(Context context) {
        // A null receiver only reads the sticky broadcast and registers nothing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scaled to percent: level 45 on scale 50 gives 90. A non-positive scale gives 0.
        return scale > 0 ? level * 100 / scale : 0;
    }
}
