package com.sollenor.nicebook;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a fresh Application, prefs and data files, but the app's statics live
 * on for the whole JVM, holding the earlier test's prefs, database and screens. resetApp() drops
 * them, so each test starts as on a fresh install (gates closed: the prefs are new).
 */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Call at the start of each test, once Robolectric has made its Application, since the folder
     * check and ANDROID_ID both use it. Every name is looked up by reflection, so a renamed or
     * removed class or field throws here and stops every test until this list matches again.
     */
    public static void resetApp() throws Exception {
        String kit = "com.sollenor.nicebook.normalkit.";
        // singletons built on an earlier test's Application: built again on first use
        set(kit + "XmShared", "xmShared", null);
        set(kit + "XmBaseData", "xmBaseData", null);
        set(kit + "TrackData", "trackData", null);
        set(kit + "XmLocal", "xmLocal", null);
        set(kit + "XmAd", "xmAd", null);
        set(kit + "XmAd", "LAN_AME", false);
        set(kit + "XmScorer", "xmScorer", null);
        set(kit + "AudioLife", "audioLife", null);
        set(kit + "AudioBoard", "audioBoard", null);
        set(kit + "WordOnTime", "instance", null);
        set(kit + "UpsCorrector", "winW", -1);
        set(kit + "UpsCorrector", "winH", -1);
        set("com.sollenor.nicebook.bookengine.SheetReadArgu", "sheetReadArgu", null);
        set("com.sollenor.nicebook.bookengine.ActivityDataInstru", "activityDataInstru", null);
        set("com.sollenor.nicebook.bookengine.ActivityDataInstru", "activityDatas", null);
        set("com.sollenor.nicebook.wordservice.serverword.WordLoader", "wordLoader", null);
        set("com.sollenor.nicebook.wordservice.XmWordService", "isRun", false);
        set("com.sollenor.nicebook.activitys.XmActivity", "autoScrolling", false);
        set("com.sollenor.nicebook.activitys.MainActivity", "defaultCode", 0);
        String speech = "com.sollenor.nicebook.audioservice.SpeechPlayer";
        set(speech, "instance", null);
        set(speech, "text", null);
        for (String flag : new String[] {"synthesizing", "stopped", "playing", "enabled", "pausedByUser"}) {
            set(speech, flag, false);
        }
        set(speech, "speed", 5);
        ((Collection<?>) get(speech, "segments")).clear();
        ((Collection<?>) get(speech, "skipIndexes")).clear();
        // the TTS stand-in's engine, with the old player as its listener
        set("com.baidu.tts.client.SpeechSynthesizer", "instance", null);
        // the bus keeps the old screens' subscribers and a main-thread poster stuck on the old queue
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // FileDownloader's message station: a batch whose delayed post the looper reset dropped
        // keeps every later download callback waiting
        Object station = Class.forName("com.liulishuo.filedownloader.FileDownloadMessageStation")
                .getMethod("getImpl").invoke(null);
        // These fields are read on the class of the object getImpl returns, and the lists are
        // emptied in place rather than replaced.
        for (String queue : new String[] {"disposingList", "waitingQueue"}) {
            Field f = station.getClass().getDeclaredField(queue);
            f.setAccessible(true);
            ((Collection<?>) f.get(station)).clear();
        }
        // ButterKnife's click guard: a test that ended right after a click leaves it off
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // PathInstru's folders were fixed by the first test's Application: empty them
        File base = new File((String) get("com.sollenor.nicebook.bookengine.PathInstru", "BASE_XM"));
        // When BASE_XM already is this test's files folder, it is new and holds nothing from
        // earlier tests. Otherwise only its contents go and the folder stays, so the fixed path
        // still exists. listFiles gives null for a missing folder, which leaves nothing to empty.
        if (!base.equals(RuntimeEnvironment.getApplication().getFilesDir())) {
            File[] files = base.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f);
                }
            }
        }
        // what XmAp.onCreate stored through the dropped prefs (the first run's time)
        startup.StartupInit.run();
        // a device has an ANDROID_ID (Robolectric's is empty); XmFar signs chapter requests with it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
    }

    /**
     * setAccessible opens private fields. A static final field still refuses set() with
     * IllegalAccessException, so resetApp can only list non-final statics.
     */
    private static Field field(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(String className, String name) throws Exception {
        return field(className, name).get(null);
    }

    /**
     * A null target works for static fields only; an instance field throws NullPointerException. A
     * boxed false or -1 is unwrapped into a primitive field.
     */
    private static void set(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }

    /**
     * Children go first, since File.delete removes a directory only when it is empty. A failed
     * delete is ignored and the walk goes on.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
