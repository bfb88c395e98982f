/*
 * Starts or reattaches file downloads through the FileDownloader library and reports progress,
 * completion and interruption to a LoadListener. One shared instance comes from getWordLoader.
 * obtainWordLoad binds the download service if needed, prepares the download folder and derives
 * the task id from the URL and destination path. It then starts a new task or, when
 * getServerStatus sees that task still in progress, moves the running task's callbacks to the new
 * listener. Without network it reports an interruption and shows a toast instead.
 */
package com.sollenor.nicebook.wordservice.serverword;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.bookengine.PathInstru;
import com.sollenor.nicebook.normalkit.InternetFinder;
import com.sollenor.nicebook.normalkit.XmBaseUrl;
import com.sollenor.nicebook.normalkit.XmLog;
import com.sollenor.nicebook.normalkit.XmToast;

import java.io.File;

public class WordLoader {

    private static final String TAG = "WordLoader";
    public final static String WORD_ROOT = "WordLoader";
    /**
     * Download folder, the WordLoader directory under PathInstru.BASE_XM ending with a separator;
     * obtainWordLoad passes it to PathInstru.docCreate on every call.
     */
    public final static String WORD_PAT = PathInstru.BASE_XM + File.separator + WORD_ROOT + File.separator;

    /**
     * volatile so that the double-checked locking in getWordLoader never hands out a partly built
     * instance.
     */
    private static volatile WordLoader wordLoader;

    private WordLoader() {

    }

    public static WordLoader getWordLoader() {
        if (wordLoader == null) {
            synchronized (WordLoader.class) {
                if (wordLoader == null) {
                    wordLoader = new WordLoader();
                }
            }
        }
        return wordLoader;
    }

    /**
     * Returns 0 only when a new download task was started; it returns -1 with no network, when a
     * task already in progress only got the new listener, or when starting throws.
     */
    public long obtainWordLoad(final LoadListener loadListener, final ServerInfo serverInfo) {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }

        PathInstru.docCreate(WORD_PAT);

        // The same URL and path give the same id, which lets getServerStatus and replaceListener
        // find a task started by an earlier call.
        serverInfo.id = FileDownloadUtils.generateId(serverInfo.xmServerDataUrl, serverInfo.desPath);

        if (!InternetFinder.finderInternet()) {
            if (null != loadListener) {
                // An empty reason is passed here, and the message is shown through the toast
                // instead.
                loadListener.loadInterrupt("");
            }
            XmToast.toast(R.string.net_desc);
            return -1;
        }

        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent of bytes received, truncated: 512 of 2048 bytes gives 25.
                int pos = (int) (((float) soFarBytes / totalBytes) * 100);
                // A non-positive total is treated as a broken transfer: PathInstru.removeDoing is
                // called for the destination path and the listener gets loadInterrupt instead of
                // loadOn.
                if (totalBytes <= 0) {
                    PathInstru.removeDoing(serverInfo.desPath);
                    if (null != loadListener) {
                        loadListener.loadInterrupt(XmAp.getStringById(R.string.net_desc));
                        return;
                    }
                }
                if (null != loadListener) {
                    loadListener.loadOn(pos);
                }
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                XmLog.d(TAG, "downlaod font success");
                // Completion is reported only if a file exists at desPath; otherwise loadOff is
                // never called for this download.
                File file = new File(serverInfo.desPath);
                if (!file.exists()) {
                    return;
                }
                if (null != loadListener) {
                    loadListener.loadOff();
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                if (null != loadListener) {
                    // The exception's message, which Throwable allows to be null, becomes the
                    // interruption reason.
                    loadListener.loadInterrupt(e.getMessage());
                }
                XmLog.e(TAG, "download font error " + e.getMessage());
            }

            @Override
            public void warn(BaseDownloadTask task) {

            }
        };

        try {
            if (getServerStatus(serverInfo) == -1) {

                // A URL already containing :// is used as is; anything else is treated as a path
                // under XmBaseUrl.XM_DAT. setCallbackProgressTimes(100) caps progress callbacks at
                // about 100 per download.
                FileDownloader.getImpl()
                        .create(serverInfo.xmServerDataUrl.contains("://") ? serverInfo.xmServerDataUrl : XmBaseUrl.XM_DAT + serverInfo.xmServerDataUrl)
                        .setPath(serverInfo.desPath)
                        .setCallbackProgressTimes(100)
                        .setListener(downloadListener)
                        .start();

                return 0;

            } else if (getServerStatus(serverInfo) == 0) {
                // The task is already running under this id, so only its callbacks move to the new
                // listener; no new download starts and the method returns -1.
                FileDownloader.getImpl().replaceListener(serverInfo.id, downloadListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns 0 only when the downloader reports progress status for this id and path; null info,
     * an empty URL or any other status give -1, which obtainWordLoad takes as a cue to start a new
     * download.
     */
    public int getServerStatus(ServerInfo serverInfo) {
        if (serverInfo != null) {
            if (!TextUtils.isEmpty(serverInfo.xmServerDataUrl)) {
                int curStatus = FileDownloader.getImpl().getStatus(serverInfo.id, serverInfo.desPath);
                // the task is still downloading
                if (curStatus == FileDownloadStatus.progress) {
                    return 0;
                }
            }
        }
        return -1;
    }

    /**
     * Receives obtainWordLoad's callbacks: loadOn with the percent, loadOff after the file is
     * found on disk, and loadInterrupt with a reason that can be empty.
     */
    public interface LoadListener {
        void loadOn(int pos);
        void loadOff();
        void loadInterrupt(String reason);
    }

}
