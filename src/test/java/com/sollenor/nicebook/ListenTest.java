/*
 * Drives listen mode under Robolectric, starting it from the reader or from the shelf's long-press
 * popup. Robolectric does not run started services, so the play loop takes over that job: it
 * passes queued start intents to a single AudioPlayService controller and advances the main looper
 * until a condition holds. The audio controller and startId are shared by the helpers, and
 * listenScreen keeps the dialog a test opened. tearDown quits playback through a notification
 * PendingIntent whenever a service was created. It then waits until speech has stopped and
 * AudioLife reports no live session.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.adapteritems.WordView;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.thirdview.AudioBaseWin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.popup.AudioBaseDialog;
import app.popup.SaveConfirmDialog;

/** Listen mode through the Baidu TTS stand-in, its notification, timer and voices. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    /**
     * Stays null until the first start intent for AudioPlayService arrives, and tearDown reads
     * null as meaning playback never began.
     */
    private ServiceController<AudioPlayService> audio;
    private AudioBaseDialog listenScreen;
    /**
     * Counts startCommand calls over one test so each command gets a new, rising start id,
     * beginning at 1.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
        // content gate: opened for these tests only
        XmRoot.setLittleSheet(true);
    }

    /** Listening is quit from the notification's quit button (request code 1862), as a user ends it. */
    @After
    public void tearDown() throws Exception {
        if (audio != null) {
            // FLAG_NO_CREATE returns only a PendingIntent the app has already registered, so the
            // playback notification must exist here; send() fires it as the button would.
            PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 1862, new Intent("audio_sheet_no_pause"),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
            // Waits for both the speech player and the audio lifecycle to end so no live session
            // carries into the next test.
            play("quit", () -> !SpeechPlayer.playing && !AudioLife.getInstance().audioIsLive());
        }
    }

    /** Android runs started services; Robolectric doesn't: hand AudioPlayService what the app sent it. */
    private void runAudioService() {
        Intent intent;
        // Drains every queued start intent, since several can pile up between looper steps;
        // intents for other services are removed from the queue without being run.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (AudioPlayService.class.getName().equals(intent.getComponent().getClassName())) {
                if (audio == null) {
                    // Only the first matching intent builds the controller, and create() runs
                    // onCreate once for the whole test.
                    audio = Robolectric.buildService(AudioPlayService.class, intent).create();
                }
                // withIntent hands the latest intent to the service so startCommand sees its
                // action and extras.
                audio.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /** Lets time pass (the TTS stand-in speaks one character per 50 ms) until the condition holds. */
    private void play(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds of 50 ms of looper time, about 150 seconds simulated, which at one
        // character per 50 ms is room for some 3000 spoken characters.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            // Services run before the looper step so intents posted in the last round are handled
            // first.
            runAudioService();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets background threads post their results before the next
            // check.
            Thread.sleep(2);
        }
        // Checked once more after the loop so a timeout fails with the given description.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The reader's listen button opens the listen screen over the open book. */
    private AudioBaseWin listenFromReader() throws InterruptedException {
        // Opens the reader on the first shelf book through a DownloadTest helper.
        XmActivity reader = DownloadTest.openFirstShelfBook();
        reader.findViewById(R.id.audioItem).performClick();
        // The cast relies on the listen button's dialog being the most recent one shown.
        listenScreen = (AudioBaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(listenScreen.isShowing());
        AudioBaseWin win = listenScreen.baseWin;
        // Returns only once the service exists and speech is being synthesized, so callers can
        // read the spoken text right away.
        play("playback started", () -> audio != null && SpeechPlayer.synthesizing);
        return win;
    }

    /**
     * Checks that speech follows the shown page across two page turns, marks the spoken paragraph,
     * posts a notification, and can be paused and resumed from both the notification and the
     * screen's own button.
     */
    @Test
    public void listensTwoPagesHighlightingAndPausesFromTheNotification() throws Exception {
        AudioBaseWin win = listenFromReader();
        BaseDisplay display = win.bookDisplay;
        // the voice list below fills in; the page spoken is still the page shown
        play("voice rows", () -> win.audioBaseView.audioListView.getChildCount() > 0);
        assertEquals(display.getPageText(), SpeechPlayer.text);
        // spoken records each new value of the current-word view and skips repeats, so its size
        // counts changes rather than polls.
        List<String> spoken = new ArrayList<>();
        // A one-element array lets the lambda set the flag, because lambdas capture only
        // effectively final locals.
        boolean[] highlighted = new boolean[1];
        List<String> pages = new ArrayList<>();
        // Pages are keyed as chapter:page and the first key is the start page, so three keys mean
        // two turns.
        pages.add(display.chapterIndex + ":" + display.pageIndex);
        play("two page turns", () -> {
            String now = win.audioBaseView.nowWordView.getText().toString();
            if (spoken.isEmpty() || !spoken.get(spoken.size() - 1).equals(now)) {
                spoken.add(now);
            }
            // A non-negative speakParagraph counts as highlighted, and the OR keeps the flag set
            // once any poll has seen it.
            highlighted[0] |= display.speakParagraph >= 0;
            String at = display.chapterIndex + ":" + display.pageIndex;
            if (!at.equals(pages.get(pages.size() - 1))) {
                pages.add(at);
            }
            return pages.size() >= 3;
        });
        // More than three distinct word-view values over two pages shows the spoken part kept
        // advancing.
        assertTrue("the spoken part moved on: " + spoken, spoken.size() > 3);
        assertTrue("the spoken paragraph is highlighted", highlighted[0]);
        // The service must have posted a foreground notification while playing.
        assertNotNull("playback notification", shadowOf(audio.get()).getLastForegroundNotification());
        // Handles any start intents the last page turn queued before comparing the text.
        runAudioService();
        assertEquals("the turned page is spoken", display.getPageText(), SpeechPlayer.text);

        // The notification's pause button: the broadcast PendingIntent with request code 1861.
        PendingIntent pause = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 1861,
                new Intent("audio_sheet_no_pause"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(pause);
        // The same PendingIntent is sent twice in this test, first to pause and then to resume.
        pause.send();
        play("paused", () -> audio.get().paused);
        String text = win.audioBaseView.nowWordView.getText().toString();
        int paragraph = display.speakParagraph;
        // Five seconds of looper time while paused; the word view and the paragraph must both stay
        // where they were.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(text, win.audioBaseView.nowWordView.getText().toString());
        assertEquals(paragraph, display.speakParagraph);

        pause.send();
        // Resumed speech is detected by the word view leaving the text captured during the pause.
        play("speaking again", () -> !text.equals(win.audioBaseView.nowWordView.getText().toString()));
        assertFalse(audio.get().paused);

        // the listen screen's own button pauses and plays again
        win.audioBaseView.statusView.performClick();
        // The status view toggles: the first click pauses and the second plays again.
        play("paused by the button", () -> audio.get().paused);
        win.audioBaseView.statusView.performClick();
        play("playing after the button", () -> !audio.get().paused);
    }

    /**
     * Starts listening from the shelf popup, closes the screen, then uses the main screen's mini
     * bar to pause and to reopen the listen screen.
     */
    @Test
    public void miniBarShowsWhilePlayingPausesAndReopensTheListenScreen() throws Exception {
        // listened to from the shelf's long-press popup, so the book is in no reading history
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.rackViews);
        TestWait.until("shelf filled", () -> shelf.getChildCount() > 0);
        shelf.getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rackerAudio).performClick();
        listenScreen = (AudioBaseDialog) ShadowDialog.getLatestDialog();
        // Waits until the listen screen reports a page change before it is closed.
        play("a page turn", () -> audio != null && listenScreen.baseWin.pageChanged);
        // Back closes the screen; for a book already on the shelf no save prompt may appear.
        listenScreen.onBackPressed();
        assertFalse("a shelf book is not offered for the shelf", ShadowDialog.getLatestDialog() instanceof SaveConfirmDialog);
        assertFalse(listenScreen.isShowing());

        // the bar shows as the screen closes, with no new resume of the main screen
        View bar = main.findViewById(R.id.chowkAudioBase);
        // idle() runs only tasks that are already due and does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        View pause = main.findViewById(R.id.chowkAudioPause);
        assertFalse(pause.isSelected());
        pause.performClick();
        play("paused", () -> audio.get().paused);
        // The pause control shows the paused state as selected.
        assertTrue(pause.isSelected());

        main.findViewById(R.id.chowkAudioPic).performClick();
        // Reopening is confirmed by AudioLife reporting a live session again.
        assertTrue("listen screen reopened", AudioLife.getInstance().audioIsLive());
    }

    /** A local book saved at a chapter past its chapter list (its file got shorter) is listened to from its last chapter. */
    @Test
    public void savedChapterPastTheListListensFromTheLastChapter() throws Exception {
        // the first run fills the shelf; the book is saved after it
        RecyclerView firstRun = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rackViews);
        TestWait.until("shelf filled", () -> firstRun.getChildCount() > 0);
        // The file parses into two chapters, so chapter index 1 is the last one.
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "雨夜.txt");
        Files.write(txt.toPath(), ("第一章 雨夜来客\n那天夜里雨下得很大，客栈的门被人敲响了。\n\n"
                + "第二章 天明\n天亮的时候，客人已经走了。\n").getBytes(StandardCharsets.UTF_8));
        XmSheet saved = new XmSheet();
        saved.set_id("local0");
        saved.setXsName("雨夜");
        saved.setChapterUrl(txt.getAbsolutePath());
        saved.setIsBookTxt(true);
        saved.setIsBookNative(true);
        // A current chapter of 5 is past the two chapters the file yields, which forces the
        // fallback to index 1.
        saved.setCurrChar(5);
        saved.readTime = "2024-01-01 00:00:00";
        // Stores the record so the next MainActivity lists it on the shelf.
        XmSheetMarkInstru.makeSheetInHome(saved);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.rackViews);
        View[] row = new View[1];
        // Scans the visible rows for the one whose name view matches; the loop stops on a non-null
        // row, so a match found earlier is never overwritten with null.
        TestWait.until("the book on the shelf", () -> {
            for (int i = 0; i < shelf.getChildCount() && row[0] == null; i++) {
                TextView name = shelf.getChildAt(i).findViewById(R.id.rackerSheetNa);
                row[0] = name != null && "雨夜".contentEquals(name.getText()) ? shelf.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        row[0].performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rackerAudio).performClick();
        listenScreen = (AudioBaseDialog) ShadowDialog.getLatestDialog();
        AudioBaseWin win = listenScreen.baseWin;
        play("playback started", () -> audio != null && SpeechPlayer.synthesizing);
        // Listening starts at index 1, the second and last chapter.
        assertEquals(1, win.bookDisplay.chapterIndex);
        // The saved sheet's current chapter name must also move to the name of that chapter.
        assertEquals(win.getChapterList().get(1).getDurChapterName(), win.sheetHolder.sheet.getCurrChaName());
    }

    /** The listen screen's timer row, then its second choice (fifteen minutes). */
    private void setSleepTimer() throws Exception {
        // Leaves the reader and the listen screen open with playback running.
        AudioBaseWin win = listenFromReader();
        win.audioBaseView.findViewById(R.id.audioDateRoo).performClick();
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.audioDateView);
        // Idling first lets the timer list lay out its rows so that row 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        times.getChildAt(1).performClick();
        // A timer counts as set once the service's timer field becomes non-null.
        play("timer set", () -> audio.get().timer != null);
    }

    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        setSleepTimer();
        // Fifteen minutes pass: the timer's next tick ends them.
        audio.get().elapsedTime = (int) (15 * 60 * 1000L - 1000);
        play("playback stopped", () -> !SpeechPlayer.playing);
        // isStoppedBySelf is true only when the service stopped itself through stopSelf.
        assertTrue(shadowOf(audio.get()).isStoppedBySelf());
    }

    /** Quit with the timer running (as the player quits when it has no text left): its ticks end with the service. */
    @Test
    public void quitWithTheSleepTimerRunningEndsItsTicks() throws Exception {
        setSleepTimer();
        AudioPlayService.quitService(RuntimeEnvironment.getApplication());
        play("stopped", () -> shadowOf(audio.get()).isStoppedBySelf());
        // destroy() runs onDestroy on the service controller.
        audio.destroy();
        AudioLife.getInstance().audioNeedGo();
        // elapsedTime is read after destroy and must not change over 1.5 s of real time, so no
        // timer thread keeps counting.
        int ticked = audio.get().elapsedTime;
        Thread.sleep(1500);
        assertEquals(ticked, audio.get().elapsedTime);
    }

    /** The voice list's second row (标准男声) is not bundled: a tap downloads it from XmBaseUrl.XM_DAT. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void missingVoiceDownloadsFromTheServerOrFailsCleanly() throws Exception {
        // Runs the file download service through the DownloadTest helper so the voice file can be
        // fetched.
        DownloadTest.runFileDownloadService();
        AudioBaseWin win = listenFromReader();
        RecyclerView voices = win.audioBaseView.audioListView;
        File male = new File(AudioFile.AUDIO_FILES + "male_speech.dat");
        // The voice file must be missing at the start, so a tap has to download it.
        assertFalse(male.exists());

        // While the server is down, the tap must show the failure toast, leave no file and keep
        // voice 0 selected.
        TestServer.down();
        try {
            play("voice rows", () -> voices.findViewHolderForAdapterPosition(1) != null);
            ((WordView) voices.findViewHolderForAdapterPosition(1)).base.performClick();
            play("failure toast", () -> RuntimeEnvironment.getApplication().getString(R.string.init_audio_res_wrong)
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Brought back up in finally, so a failed wait cannot leave the server down for later
            // steps.
            TestServer.up();
        }
        assertFalse(male.exists());
        assertEquals(0, SheetReadArgu.getInstance().getReadName());

        // rows are rebound on every progress change: look the row up again
        ((WordView) voices.findViewHolderForAdapterPosition(1)).base.performClick();
        // Voice 1 becomes selected only once its download completes.
        play("voice downloaded and chosen", () -> SheetReadArgu.getInstance().getReadName() == 1);
        assertTrue(male.isFile());
    }
}
