/*
 * Sets up process-wide services once when the app starts: multidex, the file downloader, startup
 * code, two silent notification channels, activity lifecycle tracking and the ad SDKs. It keeps
 * the running instance in a static field so static helpers such as getStringById can reach
 * resources without a Context. It also manages per-activity overlay views in two weak maps.
 * applyEyeMode and applyDanMode read a flag from XmRoot, add an overlay when the flag is on and
 * none exists, and remove it when the flag is off, so repeated calls leave at most one overlay per
 * activity.
 */
package com.sollenor.nicebook;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuqinovel.controller.R;
import com.tradplus.ads.open.TradPlusSdk;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.BlackAndEyeKt;
import com.sollenor.nicebook.normalkit.XmRoot;

import java.util.Arrays;
import java.util.WeakHashMap;

import lifecycle.LifecycleTracker;
import startup.StartupInit;

public class XmAp extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate; getStringById dereferences it, so calling that before
     * onCreate throws a NullPointerException.
     */
    public static XmAp instance;
    /**
     * Weak keys let an entry drop once its activity is no longer referenced, even if the off
     * branch never removes it.
     */
    public final WeakHashMap<Activity, View> danViews = new WeakHashMap<>();
    public final WeakHashMap<Activity, View> eyeViews = new WeakHashMap<>();
    public int activityCount = 0;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        // Set before super.onCreate and the SDK setup so that code run from them can already use
        // getStringById.
        instance = this;
        super.onCreate();

        FileDownloader.setup(this);
        StartupInit.run();

        /*8.0 通知渠道*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Low importance plus lights, vibration and sound all off makes notifications posted
            // to this channel silent.
            NotificationChannel xmChannel = new NotificationChannel("XMWORD_DONE", getString(R.string.down_the_sheet)
                    , NotificationManager.IMPORTANCE_LOW);
            xmChannel.enableLights(false);
            xmChannel.enableVibration(false);
            xmChannel.setSound(null, null);

            NotificationChannel noisechannel = new NotificationChannel("noisechannel", getString(R.string.please_start)
                    , NotificationManager.IMPORTANCE_LOW);
            noisechannel.enableLights(false);
            noisechannel.enableVibration(false);
            noisechannel.setSound(null, null);

            if (notificationManager != null) {
                notificationManager.createNotificationChannels(Arrays.asList(xmChannel, noisechannel));
            }
        }

        // The tracker gets this Application, which gives it access to the overlay maps and
        // activityCount.
        registerActivityLifecycleCallbacks(new LifecycleTracker(this));


        TradPlusSdk.setCnServer(false);
        TradPlusSdk.initSdk(this, getString(R.string.xm_trad));

        //Facebook 广告不设置数据处理选项
        AdSettings.setDataProcessingOptions(new String[] {});
    }

    public static String getStringById(int sId) {
        return instance.getString(sId);
    }


    public final void applyEyeMode(Activity activity) {
        // Only XmActivity subclasses get the eye overlay, and other activities are also skipped
        // when removing.
        if (!(activity instanceof XmActivity)) {
            return;
        }
        if (XmRoot.getSeeTag()) {
            // The containsKey check keeps one overlay per activity when the mode is applied more
            // than once.
            if (!eyeViews.containsKey(activity)) {
                eyeViews.put(activity, BlackAndEyeKt.roundEyes(activity));
            }
        } else {
            // Only an overlay created by this method is removed, and its map entry is dropped
            // after the view is taken off.
            if (eyeViews.containsKey(activity)) {
                BlackAndEyeKt.movEyesEven(activity, eyeViews.get(activity));
                eyeViews.remove(activity);
            }
        }
    }

    public final void applyDanMode(Activity activity) {
        // Unlike applyEyeMode, this accepts any non-null activity, not just XmActivity subclasses.
        if (activity == null) {
            return;
        }
        if (XmRoot.getXmDan()) {
            if (!danViews.containsKey(activity)) {
                danViews.put(activity, BlackAndEyeKt.appendEven(activity));
            }
        } else {
            if (danViews.containsKey(activity)) {
                BlackAndEyeKt.moveEven(activity, danViews.get(activity));
                danViews.remove(activity);
            }
        }
    }

}
