/*
 * Keeps serialized objects on disk under string keys; one shared instance owns one folder in the
 * cache directory, and put and getAsObject are synchronized on it.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small disk cache: each key keeps one serialized object in a file of the app's cache folder.
 */
public class XmLocal {

    /**
     * Created by the first call to get, with the cache folder of the context passed that time.
     */
    private static XmLocal xmLocal;
    private final File dir;

    private XmLocal(File dir) {
        this.dir = dir;
    }

    public static synchronized XmLocal get(Context context) {
        if (xmLocal == null) {
            xmLocal = new XmLocal(new File(context.getCacheDir(), "XmLocal"));
        }
        return xmLocal;
    }

    private File fileOf(String key) {
        // The file name is the decimal hashCode of the key, so a null key throws here.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // Makes the folder before each write; when it already exists this does nothing.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing (readable) is kept under the key.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        // A missing file, and any read or class failure below, both return null, the same as an
        // empty key.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
