package com.sollenor.nicebook.normalkit;

import android.util.Log;

/**
 * The app's log lines, written to the Android log.
 */
public class XmLog {

    /**
     * Debug level; tag and msg go to the log as given.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Error level; tag and msg go to the log as given.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
