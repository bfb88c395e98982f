/*
 * Runs as a foreground service that holds word jobs in wordHashMap, keyed by int, and is driven by
 * start intents and broadcasts. onCreate posts notification 186, builds a one-thread executor
 * wrapped in an RxJava ExecutorScheduler, and registers WordRegister for the XMWORD_CLEN close
 * action. onStartCommand constructs a WordTask for a WordServer not already held, broadcasts the
 * WordServer of each held job, or ends the job for a given book id; a start intent without an
 * action stops the service. updateNotification replaces notification 186 with a progress view, and
 * onDestroy ends every held job and shuts the executor down.
 */
package com.sollenor.nicebook.wordservice;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.wordservice.serverword.BaseWord;
import com.sollenor.nicebook.wordservice.serverword.WordBean;
import com.sollenor.nicebook.wordservice.serverword.WordServer;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import wordtask.WordTask;

public class XmWordService extends Service {
    /**
     * 服务是否在运行中
     */
    public static boolean isRun;

    /**
     * A single worker thread, so work on scheduler runs one job at a time.
     */
    public ExecutorService executor;
    public long ot;
    /**
     * Set and registered in onCreate; onDestroy unregisters it and sets it back to null.
     */
    public WordRegister register;
    public ExecutorScheduler scheduler;
    /**
     * Incremented under the service lock just before each WordTask is built, so the first id
     * handed out is 1.
     */
    public int taskId = 0;//自增次数
    //任务列表
    public final SparseArray<BaseWord> wordHashMap = new SparseArray<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface; work arrives through start intents
        // instead.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Static, so the running state is visible process-wide; onDestroy resets it.
        isRun = true;
        // Uses channel XMWORD_DONE; the same id 186 is reused in updateNotification so progress
        // replaces this notification.
        Notification notification = new NotificationCompat.Builder(this, "XMWORD_DONE").
                setSmallIcon(R.mipmap.ic_launcher).
                setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).
                setOngoing(false).
                setContentTitle(getString(R.string.sheet_word_donw)).
                setContentText(getString(R.string.sheet_word_donw_local)).
                build();
        startForeground(186, notification);
        executor = Executors.newFixedThreadPool(1);
        scheduler = new ExecutorScheduler(executor, false);

        if (register == null) {
            register = new WordRegister();
            IntentFilter filter = new IntentFilter();
            filter.addAction("XMWORD_CLEN");
            // From API 33 an exported flag can be passed; RECEIVER_NOT_EXPORTED takes the close
            // action only from this app or the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(register, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(register, filter);
            }
        }

    }

    @Override
    public void onDestroy() {
        //反注册
        if (register != null) {
            unregisterReceiver(register);
            register = null;
        }
        // Iterating from the last index keeps earlier indices valid if wordOk removes its entry
        // from wordHashMap.
        for (int i = wordHashMap.size() - 1; i >= 0; i--) {
            BaseWord word = wordHashMap.valueAt(i);
            word.wordOk();//结束所有任务
        }
        isRun = false;
        // shutdown lets queued work finish but rejects new tasks.
        executor.shutdown();
        // true also removes notification 186.
        stopForeground(true);
        super.onDestroy();
    }

    public @Override int onStartCommand(Intent intent, int flags, int startId) {
        // The default return from super is START_STICKY, under which a restart delivers a null
        // intent; it is ignored.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (action == null) {
            // An action-less start announces XMWORD_ENDING to this app, then stops the service.
            sendBroadcast(new Intent("XMWORD_ENDING").setPackage(getPackageName()));
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        switch (action) {
            case "XMWORD_AP_TA": //添加任务
                WordServer word = intent.getParcelableExtra("XMWORD_SIN");
                if (word != null) { //不为空
                    // Checking and creating under the service lock stops two equal WordServers
                    // from both passing hasWord; hasWord locks the same monitor, so the nested
                    // call re-enters it.
                    synchronized (this) {
                        if (!hasWord(word)) {
                            taskId++;
                            new WordTask(this, taskId, word, word);
                        }
                    }
                }
                break;
            case "XMWORD_ONGO": //正在下载的列表
                ArrayList<WordServer> oks = new ArrayList<>();
                // Only jobs that still return a WordServer are reported; if none do, no broadcast
                // is sent.
                for (int i = wordHashMap.size() - 1; i >= 0; i--) {
                    WordServer old = wordHashMap.valueAt(i).loadWordServer();
                    if (old != null) {
                        oks.add(old);
                    }
                }
                if (!oks.isEmpty()) {
                    Intent ongoing = new Intent("XMWORD_ONGO");
                    ongoing.setPackage(getPackageName());
                    ongoing.putParcelableArrayListExtra("XMWORD_TA", oks);
                    sendBroadcast(ongoing);
                }
                break;
            case "XMWORD_RE_TA": //删除word
                String bookId = intent.getStringExtra("XMWORD_LIN");
                if (bookId != null) {
                    // Ends only the first job whose book id matches, then stops searching.
                    for (int i = wordHashMap.size() - 1; i >= 0; i--) {
                        BaseWord task = wordHashMap.valueAt(i);
                        WordServer server = task.loadWordServer();
                        if (server != null && TextUtils.equals(bookId, server.getBookId())) {
                            task.wordOk();
                            break;
                        }
                    }
                }
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加地址前的检查
     * */
    public synchronized boolean hasWord(WordServer s) {
        // Duplicates are found with WordServer.equals, so matching follows that class's equality.
        for (int i = wordHashMap.size() - 1; i >= 0; i--) {
            BaseWord word = wordHashMap.valueAt(i);
            WordServer server = word.loadWordServer();
            if (server != null && server.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     *所有的word都没有结束下载
     */
    public boolean noneLocaled() {
        // Counts jobs reporting wordLocaled and returns true when the count is zero, including
        // when wordHashMap is empty.
        int count = 0;
        BaseWord task;
        for (int i = wordHashMap.size() -1 ;i >=0 ; i--) {
            task = wordHashMap.valueAt(i);
            if(task.wordLocaled()){
                count++;
            }
        }
        return count >= 1 ? false : true;
    }

    /**
     * 发送消息
     */
    public void sendWordBroadcast(String action, WordServer word) {
        Intent intent = new Intent(action);
        // setPackage confines delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("XMWORD_SIN", word);
        sendBroadcast(intent);
    }

    /**
     * 更新下载数目
     */
    public synchronized void updateNotification(WordBean entity, WordServer word) {
        if (entity == null || word == null) {
            return;
        }
        int su = word.getSuccess();//finish
        int tol = word.getTotal();
        // E.g. 3 of 8 gives 37.5, formatted as 37.50; a total of 0 makes the float division yield
        // NaN or Infinity rather than throw.
        float fl = (su / (float) tol) * 100F;
        DecimalFormat fm = new DecimalFormat("0.00");
        String now = fm.format(fl);
        String text;
        // Without a title the text is only the percentage after a leading space.
        if (entity.getTitle() == null) {
            text = " " + now + "%";
        } else {
            text = now + "% 《" + entity.getTitle() + "》";
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.xmword_items);
        remoteViews.setTextViewText(R.id.currentWordOn, text);
        // Tapping dismissWord broadcasts XMWORD_CLEN, which WordRegister turns into a stop; from
        // API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used there and
        // FLAG_UPDATE_CURRENT below.
        remoteViews.setOnClickPendingIntent(R.id.dismissWord,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this, 1,
                        new Intent("XMWORD_CLEN").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE) :
                        PendingIntent.getBroadcast(this, 1, new Intent("XMWORD_CLEN").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = new NotificationCompat.Builder(this, "XMWORD_DONE")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setCustomBigContentView(remoteViews).build();
        // Reusing id 186 replaces the current foreground notification instead of adding another.
        startForeground(186, notification);
    }

    /**
     * 接收关闭广播，结束服务。
     */
    public class WordRegister extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("XMWORD_CLEN".equals(action)) {
                // Same two steps as an action-less start intent; stopSelf leads to onDestroy,
                // which ends every held job.
                sendBroadcast(new Intent("XMWORD_ENDING").setPackage(getPackageName()));
                XmWordService.this.stopSelf();
            }

        }
    }
}
