/*
 * Runs text-to-speech playback of an XmSheet as an Android foreground service and keeps a custom
 * notification in step with it. Other code drives it through the static helpers, which start the
 * service with an action string that onStartCommand dispatches. The notification's pause and quit
 * buttons send broadcasts back to the inner AudioObserver, which re-enters the same paths. The
 * shared fields sheet, player, paused, timerSetting and elapsedTime are all rendered by
 * updateNotification, and each call re-posts the foreground notification under id 16851. onCreate
 * posts a first foreground notification, and onDestroy removes notifications, the receiver and the
 * countdown timer.
 */
package com.sollenor.nicebook.audioservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.text.TextFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.RoofInfos;
import app.audio.TimerTick;

public class AudioPlayService extends Service {
    public final static int STATE_IDLE = 0;
    public XmSheet sheet;
    public SpeechPlayer player;
    public boolean paused;
    public RemoteViews notificationViews;
    /**
     * -1 means no countdown is set; getRemainingTimeText and setTimer both test for this value.
     */
    public Long timerSetting = -1L;
    public AudioObserver observer;
    public java.util.Timer timer;
    /**
     * Reset to 0 by setTimer; getRemainingTimeText subtracts it from timerSetting to get the
     * remaining value.
     */
    public int elapsedTime;
    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Does nothing without a player, so the paused field keeps its old value. The synthesizer is
     * paused or resumed only while SpeechPlayer.enabled is set, but the notification refresh and
     * the "audio_sheet_no_update" broadcast carrying the new state happen either way.
     */
    public final void setPaused(boolean paused) {
        if (player == null) {
            return;
        }
        this.paused = paused;
        if (paused){
            if (SpeechPlayer.enabled) {
                SpeechPlayer.pausedByUser = true;
                player.synthesizer.pause();
                SpeechPlayer.synthesizing = false;
            }
        }else if (SpeechPlayer.enabled) {
            SpeechPlayer.pausedByUser = false;
            player.synthesizer.resume();
            SpeechPlayer.synthesizing = true;
        }
        updateNotification(sheet);
        Intent intent = new Intent("audio_sheet_no_update");
        intent.putExtra("actof_audio_pa", paused);
        sendBroadcast(intent);
    }
    /**
     * Synchronized so that calls from different threads build and post the notification one at a
     * time. A null sheet leaves the current notification as it is.
     */
    public final synchronized void updateNotification(XmSheet sheet) {
        if (sheet == null) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("OUT_BY", true);
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String chap = TextFormat.localizeChinese(sheet.getCurrChaName());
        String book = sheet.xsName;
        String time = getRemainingTimeText();
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.audio_roofitems);
        views.setTextViewText(R.id.enactChooseNa, book);
        views.setTextViewText(R.id.textNoiseValue, chap);
        views.setTextViewText(R.id.textNoiseTm, time);
        // The field, not the local, is what the Glide callback below reads when the cover arrives,
        // so the bitmap goes onto whichever views were built most recently.
        notificationViews = views;
        views.setImageViewResource(R.id.pause, paused ? R.mipmap.xmsmall_pla : R.mipmap.xmsmall_pau);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "noisechannel")
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setSound(null).setVibrate(null)
            .setCustomBigContentView(notificationViews)
            .setContentIntent(pendingIntent);
        // The pause and quit intents share one action and differ only in the click extra, so they
        // use the distinct request codes 1861 and 1862 to stay two separate PendingIntents.
        // AudioObserver tells the buttons apart by the same two values.
        Intent pauseClick = new Intent("audio_sheet_no_pause");
        pauseClick.putExtra("audio_sheet_click", 1861);
        PendingIntent pauseIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pauseIntent = PendingIntent.getBroadcast(this, 1861, pauseClick, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pauseIntent = PendingIntent.getBroadcast(this, 1861, pauseClick, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent quitClick = new Intent("audio_sheet_no_pause");
        quitClick.putExtra("audio_sheet_click", 1862);
        PendingIntent quitIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            quitIntent = PendingIntent.getBroadcast(this, 1862, quitClick, PendingIntent.FLAG_IMMUTABLE);
        }else {
            quitIntent = PendingIntent.getBroadcast(this, 1862, quitClick, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // When the cover bitmap loads, it is placed into the custom view and the notification is
        // posted again with the same id, which replaces the version showing the placeholder.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {

            @Override
            public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                notificationViews.setImageViewBitmap(R.id.realNoiseIm, bitmap);
                startForeground(16851, builder.build());
            }

        };
        // Loads the cover at 42x48 dp, centre-cropped with 4 dp rounded corners, with the default
        // sheet image as placeholder.
        int w = RoofInfos.dp2Px(42);
        int h = RoofInfos.dp2Px(48);
        (Glide.with(this).asBitmap().override(w, h)
            .transform(new CenterCrop(), new RoundedCorners(RoofInfos.dp2Px(4))))
            .placeholder(R.mipmap.xm_sheet_normal).load(sheet.xsCover).into(target);
        notificationViews.setOnClickPendingIntent(R.id.pause, pauseIntent);
        notificationViews.setOnClickPendingIntent(R.id.quitAudio, quitIntent);
        // Posts right away without waiting for the cover, so the titles, time text and buttons
        // show even if the image load is slow or fails.
        startForeground(16851, builder.build());
    }
    /**
     * Any running timer is cancelled before a new one is made, so at most one countdown ticks at a
     * time. With -1 the notification is refreshed so its time text becomes empty.
     */
    public final void setTimer(Long time) {
        timerSetting = time;
        if (timerSetting == -1) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            updateNotification(sheet);
        } else {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            timer = new java.util.Timer();
            // A new countdown starts from zero elapsed. TimerTick runs at once and then every 1000
            // ms on the Timer's own thread.
            elapsedTime = 0;
            TimerTick timerTask = new TimerTick(this, time);
            timer.schedule(timerTask, 0, 1000);
        }
    }
    /**
     * Stops speech if a player exists, then sends "audio_sheet_exit" whether or not one does; it
     * does not stop the service itself.
     */
    public final void exit() {
        if (player != null) {
            player.stopSpeaking();
        }
        sendBroadcast(new Intent("audio_sheet_exit"));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // On Android 8 and later a service started with startForegroundService must call
        // startForeground soon after, so a plain notification is posted here before any command or
        // sheet exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "noisechannel");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeBitmap);
            builder.setOngoing(false);
            builder.setContentTitle(getString(R.string.please_start));
            builder.setContentText(getString(R.string.please_start));
            startForeground(16851, builder.build());
        }
        // The receiver is registered once per service instance and unregistered in onDestroy.
        if (observer == null) {
            observer = new AudioObserver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("audio_sheet_no_pause");
            // Android 13 and later take an explicit export flag; here the receiver is registered
            // as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(observer, filter, Context.RECEIVER_EXPORTED);
            }else {
                registerReceiver(observer, filter);
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent is returned without any handling.
            if (intent == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            String action = intent.getAction();
            // A start command without an action stops the service.
            if (action == null) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // The player is fetched again on every command while speech is enabled, so the cases
            // below see the current instance.
            if (SpeechPlayer.enabled) {
                player = SpeechPlayer.getInstance(this);
            }
            switch (action) {
                // Needs both a sheet extra and speech enabled. The notification is shown first;
                // the fail callback is set before speakText is called.
                case "audio_sheet_open" -> {
                    final XmSheet sheet = intent.getParcelableExtra("actof_audio_bos");
                    if (sheet != null && SpeechPlayer.enabled) {
                        this.sheet = sheet;
                        updateNotification(sheet);
                        player = SpeechPlayer.getInstance(this);
                        LineRunInstru.elseLine(() -> { player.failCallback = new ServiceFailCallback(this); player.speakText(); });
                    }
                }
                case "audio_sheet_once_more" -> {
                    if (player != null) {
                        player.speakText();
                    }
                }
                case "audio_sheet_reset" -> {
                    if (player != null) {
                        player.speakText();
                    }else {
                        stopSelf();
                    }
                }
                // If no player existed yet, one is only fetched and nothing is spoken. Otherwise
                // current speech is stopped and speaking restarts with playing forced to true.
                // paused is then derived from SpeechPlayer.playing, so after a restart it becomes
                // false.
                case "audio_sheet_update" -> {
                    if (player == null) {
                        player = SpeechPlayer.getInstance(this);
                    }else {
                        if (player.synthesizer != null) {
                            player.synthesizer.stop();
                        }
                        SpeechPlayer.playing = true;
                        LineRunInstru.elseLine(player::speakText);
                    }
                    sendBroadcast(new Intent("audio_sheet_dopause"));
                    if (player != null) {
                        paused = !SpeechPlayer.playing;
                    }
                    updateNotification(sheet);
                }
                case "audio_sheet_update_chapter" -> {
                    // A missing extra sets sheet to null, and updateNotification then leaves the
                    // notification unchanged.
                    sheet = intent.getParcelableExtra("actof_audio_bos");
                    updateNotification(sheet);
                }
                case "audio_sheet_pause" -> setPaused(intent.getBooleanExtra("actof_audio_pa", false));
                case "audio_sheet_timer" -> setTimer(intent.getLongExtra("actof_audio_set", -1L));
                case "audio_sheet_resettime" -> {
                    // Clearing the timer also ends playback and stops the service
                    setTimer(-1L);
                    exit();
                    stopSelf();
                }
                // Unlike the update case, speech is restarted without stopping the synthesizer
                // first.
                case "audio_sheet_speed" -> {
                    if (player != null) {
                        SpeechPlayer.playing = true;
                        LineRunInstru.elseLine(player::speakText);
                    }
                    sendBroadcast(new Intent("audio_sheet_dopause"));
                    if (player != null) {
                        paused = !SpeechPlayer.playing;
                    }
                    updateNotification(sheet);
                }
                // Both load-finished actions are only relayed as one "audio_sheet_loaddone"
                // broadcast.
                case "audio_sheet_endload","audio_sheet_endload_inpop" -> {
                    sendBroadcast(new Intent("audio_sheet_loaddone"));
                }
                case "audio_sheet_quit" -> {
                    exit();
                    stopSelf();
                }
                default -> {
                }
            }
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Starts the service and opens the given sheet for playback.
     * @param context context used to start the service
     * @param sheet sheet to play
     */
    public static void startPlayback(Context context, XmSheet sheet) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("actof_audio_bos", sheet);
        intent.setAction("audio_sheet_open");
        startServiceCompat(context, intent);
    }
    /**
     * Sets the playback timer.
     * @param context context used to start the service
     * @param time timer value, -1 clears it
     */
    public static void sendTimerAction(Context context, long time) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("audio_sheet_timer");
        intent.putExtra("actof_audio_set", time);
        startServiceCompat(context, intent);
    }
    /**
     * Restarts speaking, or stops the service when no player exists.
     * @param context context used to start the service
     */
    public static void resetPlayback(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("audio_sheet_reset");
        startServiceCompat(context, intent);
    }

    /**
     * Sends "audio_sheet_resettime", which clears the timer, ends speech and stops the service.
     */
    public static void resetTimer(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("audio_sheet_resettime");
        startServiceCompat(context, intent);
    }

    /**
     * Sends "audio_sheet_quit", which ends speech and stops the service without touching the
     * timer.
     */
    public static void quitService(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction("audio_sheet_quit");
        startServiceCompat(context, intent);
    }

    /**
     * On Android 8 and later the foreground start is matched by the startForeground call in
     * onCreate.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }
    /**
     * For example, timerSetting 600 and elapsedTime 45 pass 555 to the formatter. Without a timer
     * the notification's time text is empty.
     */
    public final String getRemainingTimeText() {
        return timerSetting == -1 ? "" : TimeInstru.separateMinAndSecond(timerSetting - elapsedTime);
    }
    /**
     * Handles clicks from the notification buttons, running on the main thread with access to the
     * service's fields.
     */
    public class AudioObserver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("audio_sheet_no_pause".equals(intent.getAction())) {
                final int clicked = intent.getIntExtra("audio_sheet_click", 0);
                if (clicked == 1861) {
                    // The flag is flipped before setPaused, which stores the same value, pauses or
                    // resumes the synthesizer and refreshes the notification.
                    paused = !paused;
                    setPaused(paused);
                    updateNotification(sheet);
                }else if (clicked == 1862) {
                    // Quit and timer reset reach this service as new start commands, handled later
                    // in onStartCommand in the order they were sent.
                    quitService(AudioPlayService.this);
                    SpeechPlayer.synthesizing = false;
                    resetTimer(AudioPlayService.this);
                    AudioLife.getInstance().audioNeedGo();
                }
            }
        }
    }
    /**
     * The notification is removed and the receiver is unregistered before super, so the buttons
     * cannot send clicks to a destroyed service. cancelAll clears every notification this app has
     * posted, not only the one with id 16851. A running countdown is cancelled, so no tick reaches
     * the destroyed service.
     */
    @Override
    public final void onDestroy() {
        stopForeground(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        if (observer != null) {
            unregisterReceiver(observer);
            observer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
