package com.sollenor.nicebook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Work that the app hands to RxJava's io threads (network, database, files) comes back on the main
 * looper: this runs the main looper until the condition holds, for at most ten seconds.
 */
public final class TestWait {
    private TestWait() {
    }

    public static void until(String what, BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the ten seconds, plus the time spent idling and
        // checking.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more check after the last sleep, so the failure message names what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Runs the main looper for a second, so that replies still on their way come in. RxJava hands
     * an exception thrown in a reply to the thread's uncaught handler, where a device ends the
     * app: here it fails the test.
     */
    public static void aSecond() {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // Only this thread's handler is replaced, so crashes on other threads still reach their
        // own handlers.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            long end = System.currentTimeMillis() + 1000;
            until("a second", () -> System.currentTimeMillis() > end);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (!crashes.isEmpty()) {
            // Only the first crash becomes the cause; any later ones are dropped.
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }
}
