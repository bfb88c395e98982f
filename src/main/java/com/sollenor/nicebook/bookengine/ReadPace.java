/*
 * Keeps one integer reading pace per source in the shared key-value store, under the source URL
 * with a fixed suffix appended; loading wraps the stored value, or 1 when nothing is stored, in a
 * ReadPaceSize.
 */
package com.sollenor.nicebook.bookengine;


import com.sollenor.nicebook.bookparts.ReadPaceSize;
import com.sollenor.nicebook.normalkit.XmShared;

public class ReadPace {

    private static final String READ_PACE = "READ_PACE";

    private static String getReadPace(String srcUrl) {
        return srcUrl + READ_PACE;
    }

    public static ReadPaceSize loadReadPace(String srcUrl) {
        int defaultPace = 1;
        return new ReadPaceSize(XmShared.getXmShared().getInt(getReadPace(srcUrl), defaultPace));
    }

    public static synchronized void updateReadPace(String srcUrl, int readPace) {
        XmShared.getXmShared().putInt(getReadPace(srcUrl), readPace);
    }
}
