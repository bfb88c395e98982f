package com.sollenor.nicebook.bookengine;

import com.sollenor.nicebook.XmAp;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders and small file helpers.
 */
public class PathInstru {

    /** The app's root folder (no trailing separator). */
    public static final String BASE_XM = XmAp.instance.getFilesDir().getAbsolutePath();
    /** The chapter cache, one folder per book. */
    public static final String AUDIO_REAL = BASE_XM + File.separator + "AudioReal" + File.separator;
    /** Imported local books. */
    public static final String LOCAL_CARD = BASE_XM + File.separator + "LocalCard" + File.separator;

    /**
     * An existing path is left as it is, and the result of mkdirs is not checked, so the folder
     * may still be absent afterwards.
     */
    public static void docCreate(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * A null path does nothing. File.delete only removes empty folders, so a folder that still
     * holds files stays.
     */
    public static void removeDoing(String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Makes the file and its parent folders when missing, and returns it.
     */
    public static File postOnePath(String path) {
        File file = new File(path);
        try {
            // getParentFile is null for a bare name with no separator, and then there is no folder
            // to make.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // The failure is only printed. The File is returned anyway and may not exist on disk.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Clears the caches: the saved chapters and the app's cache folder.
     */
    public static void makeFileDisappear() {
        removeInside(new File(AUDIO_REAL));
        removeInside(XmAp.instance.getCacheDir());
    }

    /**
     * Empties the folder but keeps the folder itself. A null dir, or one that is not a folder,
     * gives a null listing and nothing happens.
     */
    private static void removeInside(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // The contents go first because File.delete fails on a folder that is not empty.
            if (file.isDirectory()) {
                removeInside(file);
            }
            file.delete();
        }
    }
}
