package com.sollenor.nicebook.normalkit;

import android.text.TextUtils;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.gen.XmSheetDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import event.TrackChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Reading history ("footprints") of sheets, capped at MAX_TRACK entries.
 */
public class TrackInstru {

    private static final int MAX_TRACK = 100;
    /**
     * 在足迹中按 _id 查找此书
     */
    public static XmSheet findTrackSheet(String _id) {
        return TrackData.getDaoSession().xmSheetDao
                .queryBuilder().where(XmSheetDao.Properties._id.eq(_id)).build().unique();
    }

    private static void insertSheet(XmSheet sheet) {
        List<XmSheet> history = trackTheSheet();
        // Before inserting at capacity, removes the entry at index 99 of the sorted list, the
        // oldest by read time. This keeps the count at 100 unless the insert replaces an existing
        // _id.
        if (history.size() >= MAX_TRACK) {
            XmSheet oldest = history.get(MAX_TRACK - 1);
            if (oldest != null)
                TrackData.getDaoSession().xmSheetDao.delete(oldest);
        }
        TrackData.getDaoSession().xmSheetDao.insertOrReplace(sheet);
        // Listeners are notified on the pool thread that did the write.
        EventBus.getDefault().post(new TrackChangedEvent());
    }

    public static void removeTrackSheets() {
        TrackData.getDaoSession().xmSheetDao.deleteAll();
    }

    public static List<XmSheet> trackTheSheet() {
        List<XmSheet> foot = TrackData.getDaoSession().xmSheetDao
                .queryBuilder().orderDesc(XmSheetDao.Properties.ReadTime).list();
        // Re-sorts so entries whose readTime is null are placed by the time_top rule instead of
        // the database order.
        Collections.sort(foot, new TrackSheetC());
        return foot;
    }

    public static void replaceOldSheet(XmSheet xmSheet) {
        if (xmSheet == null) return;
        // Database work is moved off the caller's thread, so the insert finishes later and not in
        // call order with other writes.
        LineRunInstru.elseLine(() -> {
            insertSheet(xmSheet);
            // A widget on the home screen shows the sheet opened last once it is in the history.
            if (XmRoot.getWidIsOn()) {
                LineRunInstru.homeLine(() -> XmProvider.refresh(XmAp.instance));
            }
        });
    }

    public static class TrackSheetC implements Comparator<XmSheet> {
        @Override
        public int compare(XmSheet o1, XmSheet o2) {//倒排阅读时间
            // Both times present: newest first. Otherwise an entry without a time goes before the
            // timed ones when it has a non-empty time_top, and after them when it has not.
            if (o2.readTime != null && o1.readTime != null) return o2.readTime.compareTo(o1.readTime);
            else {
                int r1 = o1.readTime != null ? 1 : TextUtils.isEmpty(o1.time_top) ? 2 : 0;
                int r2 = o2.readTime != null ? 1 : TextUtils.isEmpty(o2.time_top) ? 2 : 0;
                return Integer.compare(r1, r2);
            }
        }
    }
}
