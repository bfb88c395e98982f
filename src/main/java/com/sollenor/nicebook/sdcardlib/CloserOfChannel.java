package com.sollenor.nicebook.sdcardlib;

import java.io.Closeable;

/**
 * Small file helpers of the local-book readers and the import.
 */
public class CloserOfChannel {

    /** Closes quietly; null is ignored. */
    public static void finishInput(Closeable closeable) {
        // A null argument is ignored, so callers may pass a stream that was never opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // A failed close is only printed; the caller carries on as if it had succeeded.
            e.printStackTrace();
        }
    }

    /** Drops control characters and non-breaking / zero-width spaces from a text line. */
    public static String removeIllegalChar(String str) {
        // \p{Cntrl} covers the ASCII controls, so tabs and line breaks inside the line are dropped
        // too.
        return str.replaceAll("[\\p{Cntrl}\\u00a0\\u200b\\ufeff]", "");
    }

    /** The extension of a file name, with the dot (".txt"), or "" when there is none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: "a.b/c" gives "", "a/b.txt" gives
        // ".txt".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }
}
