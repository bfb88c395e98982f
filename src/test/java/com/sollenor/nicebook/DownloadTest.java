package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookengine.PathInstru;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.wordservice.XmWordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import contract.ReadPresenter;

/** Offline download of a whole book through XmWordService, and font downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Every test here expects the test server running and a freshly reset app, so caches and saved
     * state from earlier tests do not carry over.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
        // content gate: opened for these tests only
        XmRoot.setLittleSheet(true);
    }

    /** Opens the first shelf book (a server book from selfman.json) the way the shelf does. */
    static XmActivity openFirstShelfBook() {
        // The shelf fills asynchronously after setup, hence the wait before tapping a row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rack = main.findViewById(R.id.rackViews);
        TestWait.until("shelf filled", () -> rack.getChildCount() > 0);
        // Robolectric does not launch the activity a tap starts; it only records the intent, which
        // is read back below.
        rack.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the shelf tap opens the reader", intent);
        // The reader is built from the recorded intent so it gets exactly the extras the shelf
        // sent.
        XmActivity reader = Robolectric.buildActivity(XmActivity.class, intent).setup().get();
        // 3 is the chapter count of the server book; the first test asserts the same count from
        // the saved list.
        TestWait.until("chapter list", () -> ((ReadPresenter) reader.presenter).getWordCount() == 3);
        // pageDisplayer stays null until the reader lays out a page, so the null check must come
        // first.
        TestWait.until("chapter on the page", () -> reader.pageDisplayer != null
                && reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        return reader;
    }

    /**
     * FileDownloader downloads in its own service (FileDownloadService$SeparateProcessService), which
     * Robolectric does not run: build it, and let the app's bindService reach its binder. A device
     * also has free space, which Robolectric's StatFs reports as none. Service and app share one JVM
     * here, so the new service takes the message flow that the app's tasks listen on: hand it back.
     */
    static void runFileDownloadService() throws Exception {
        // Total, free and available blocks are all 10000, so everything under the root is reported
        // free.
        ShadowStatFs.registerStats("/", 10000, 10000, 10000);
        // The app's receiver is read before the service is built, because building the service
        // replaces it.
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        Object appSide = receiver.get(MessageSnapshotFlow.getImpl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        // Binds to the service's component now get this binder at once, as a running service would
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), binder);
        // With no app-side receiver set yet there is nothing to restore.
        if (appSide != null) {
            MessageSnapshotFlow.getImpl().setReceiver((MessageSnapshotFlow.MessageReceiver) appSide);
        }
    }

    /** The next service the app started with this action (others, e.g. the audio service's, are skipped). */
    static Intent startedService(String action) {
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        TestWait.until("service " + action, () -> {
            Intent i;
            // Reading a started service removes it from the queue, so intents with other actions
            // are dropped and a later call will not see them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            // The queue is empty with no match yet; false keeps the wait going.
            return false;
        });
        return found[0];
    }

    /** Taps the reader's download button, confirms, and runs the download service the app starts. */
    static XmWordService downloadWholeBook(XmActivity reader) {
        reader.findViewById(R.id.wordOfLike).performClick();
        // The latest dialog is the confirmation the download button just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.notPermOpen).performClick();
        // "XMWORD_AP_TA" is the action the app starts the download service with.
        Intent start = startedService("XMWORD_AP_TA");
        ServiceController<XmWordService> service = Robolectric.buildService(XmWordService.class, start);
        // Each call builds a new service instance, so a second download does not reuse the first
        // one's state.
        service.create().startCommand(0, 1);
        return service.get();
    }

    @Test
    public void wholeBookDownloadsThenReadsWithTheServerUnreachable() throws Exception {
        XmActivity reader = openFirstShelfBook();
        String bookId = ((ReadPresenter) reader.presenter).getSheet()._id;
        // The chapter list was saved when the reader opened, before the cache is emptied.
        List<WordConsole> chapters = XmWordSeri.getSavedWords(bookId);
        assertEquals(3, chapters.size());
        // the reader caches what it shows: start from an empty cache
        XmWordSeri.removeWordOfHole(bookId);

        // server down: the download task ends with nothing cached
        TestServer.down();
        // The server comes back up even if the wait fails, since the second download and later
        // tests need it.
        try {
            XmWordService failed = downloadWholeBook(reader);
            // An empty task map also holds before the task is added; the XMWORD_ENDING broadcast
            // shows the task ran to its end.
            TestWait.until("failed task ended", () -> failed.wordHashMap.size() == 0
                    && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "XMWORD_ENDING".equals(i.getAction())));
        } finally {
            TestServer.up();
        }
        // The failed run cached no chapter.
        for (WordConsole c : chapters) {
            assertFalse(XmWordSeri.checkWordExist(c));
        }

        XmWordService service = downloadWholeBook(reader);
        // The foreground notification is posted while the download runs.
        assertNotNull("download notification", shadowOf(service).getLastForegroundNotification());

        TestWait.until("three chapters cached", () -> {
            for (WordConsole c : chapters) {
                if (!XmWordSeri.checkWordExist(c)) {
                    return false;
                }
            }
            return true;
        });
        // The reader is closed so the next open starts without its in-memory pages.
        reader.finish();

        String base = System.getProperty("nicebook.base");
        // Nothing normally listens on port 9 of the loopback, so every request fails and the text
        // can only come from the cache.
        System.setProperty("nicebook.base", "http://127.0.0.1:9/");
        try {
            XmActivity offline = openFirstShelfBook();
            TestWait.until("first page shown", () -> offline.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
            // The message shows the actual page text if the expected opening is missing.
            assertTrue(offline.pageDisplayer.getPageText(), offline.pageDisplayer.getPageText().contains("青云山下的石阶"));
        } finally {
            System.setProperty("nicebook.base", base);
        }
    }

    /** Chapters that cannot be stored (a file stands where the book's folder goes) are not counted as saved. */
    @Test
    public void unstoredChaptersAreNotCountedAsSaved() throws Exception {
        XmActivity reader = openFirstShelfBook();
        String bookId = ((ReadPresenter) reader.presenter).getSheet()._id;
        XmWordSeri.removeWordOfHole(bookId);
        File folder = new File(PathInstru.AUDIO_REAL + bookId);
        // An empty folder left from earlier is removed so a plain file can take its path.
        folder.delete();
        // Fails if the path could not be taken, for example by a non-empty folder.
        assertTrue(folder.createNewFile());

        XmWordService service = downloadWholeBook(reader);
        // Only the task's end is awaited; nothing is expected to be stored.
        TestWait.until("task ended", () -> service.wordHashMap.size() == 0);
        Notification last = shadowOf(service).getLastForegroundNotification();
        // bigContentView is a RemoteViews; apply inflates it into real views so the text can be
        // read.
        TextView progress = last.bigContentView.apply(service, null).findViewById(R.id.currentWordOn);
        // 0.00% means no chapter was counted as saved, though the task ran.
        assertTrue(progress.getText().toString(), progress.getText().toString().startsWith("0.00%"));
    }

    @Test
    public void fontFromTheListDownloadsAndIsSelected() throws Exception {
        // Runs before the reader opens, so the app's first bind reaches the built service.
        runFileDownloadService();
        XmActivity reader = openFirstShelfBook();
        reader.findViewById(R.id.systemWord).performClick();
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.fontList);
        // The list has four rows; the row at index 1 is the font stored as kaiti.ttf.
        TestWait.until("font list", () -> fonts.getChildCount() == 4);
        fonts.getChildAt(1).performClick();
        File kaiti = new File(WordLoader.WORD_PAT + "kaiti.ttf");
        // FileDownloader hands its callbacks to the main looper with a short delay: let the clock move
        TestWait.until("font downloaded and selected", () -> {
            // 20 ms of main-looper time per poll lets the delayed callbacks arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return kaiti.getPath().equals(SheetReadArgu.getInstance().getFontPath());
        });
        // The file is really on disk, not only the path selected.
        assertTrue(kaiti.isFile());
    }
}
