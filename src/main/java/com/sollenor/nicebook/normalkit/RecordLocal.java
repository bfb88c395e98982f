/*
 * Keeps a most-recent-first list of at most 20 string keys in XmShared under one key.
 * localTheRecord reads the list, moves or adds the key to the front, trims the list and writes it
 * back.
 */
package com.sollenor.nicebook.normalkit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordLocal {

    private static final String LOCAL_RECORD = "local_record";

    public static void localTheRecord(String key) {
        List<String> objects = lookTheRecordLocal();
        // Null means nothing was saved yet, so the list starts with just this key.
        if(objects == null) {
            objects = new ArrayList<>();
            objects.add(key);
        }
        else {
            for (Iterator<String> it = objects.iterator(); it.hasNext();) {
                String next = it.next();
                // Drops every earlier copy, so the key appears only once.
                if(TextUtils.equals(key, next)) it.remove();
            }
            objects.add(0, key);
        }
        int size = objects.size();
        if(size > 20) {
            // Removes from the end: with 21 entries, only index 20, the oldest, goes.
            for(size = size - 1; size >= 20; size --) {
                objects.remove(size);
            }
        }
        sendToRecordLocal(objects);
    }

    public static List<String> lookTheRecordLocal() {
        return XmShared.getXmShared().getByClass(LOCAL_RECORD, List.class);
    }

    public static void sendToRecordLocal(Object object) {
        XmShared.getXmShared().putLocalObject(LOCAL_RECORD, object);
    }
}
