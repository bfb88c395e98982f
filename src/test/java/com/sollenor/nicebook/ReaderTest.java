/*
 * Drives the reader screen under Robolectric, opening books the way the app does, by a tap on the
 * shelf or through XmActivity.launch from a host activity, and then waiting with TestWait until
 * the page displayer reports FINISH or ERROR. A page turn is a down/up pair on the right of the
 * page followed by drawn frames on an advancing clock, so positions are read only once a turn has
 * run. Failures are forced by pointing the system property nicebook.base at a dead port, and a
 * finally block puts the saved value back. Chapter lists are seeded straight into wordConsoleDao
 * to control each chapter's URL.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.SaveConfirmDialog;

import contract.ReadPresenter;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookdisplay.NetXmElement;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * The reader (XmActivity) and its page engine: a network book turned in every page mode and
 * reopened where it was left, TXT and EPUB books, the retry after a failed load, and the exit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReaderTest {

    /**
     * Runs before each test. The same TestServer.ensure call also returns the base that the
     * download tests build chapter URLs from.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
        // content gate: opened for these tests only
        XmRoot.setLittleSheet(true);
    }

    /** The shelf's first book, tapped: the reader that the tap starts. */
    private static ActivityController<XmActivity> openFromShelf() {
        // setup() runs create, start and resume. The shelf's RecyclerView fills asynchronously, so
        // the first child can be tapped only after the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.rackViews);
        TestWait.until("shelf filled", () -> shelf.getChildCount() > 0);
        shelf.getChildAt(0).performClick();
        // The tap only records an Intent on the activity's shadow. The reader is built from that
        // recorded Intent, so it gets exactly the extras the shelf put in, and shown() then waits
        // for its first chapter.
        return shown(Robolectric.buildActivity(XmActivity.class, shadowOf(main).getNextStartedActivity()).setup());
    }

    /** The reader as XmActivity.launch starts it from another screen. */
    private static ActivityController<XmActivity> launch(XmSheet sheet) {
        // A plain Activity serves as the host, and the Intent that launch starts is read back from
        // its shadow. The reader is not waited on here, so callers that need the page wrap the
        // result in shown().
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XmActivity.launch(host, sheet);
        return Robolectric.buildActivity(XmActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /**
     * The displayer is created asynchronously, so the null check must come before getStatus(). A
     * book that only reaches ERROR never satisfies this wait.
     */
    private static ActivityController<XmActivity> shown(ActivityController<XmActivity> controller) {
        XmActivity reader = controller.get();
        TestWait.until("chapter on the page", () -> reader.pageDisplayer != null
                && reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        return controller;
    }

    /** A local TXT or EPUB book as the shelf import makes it, saved on the shelf. */
    private static XmSheet localBook(String id, File file) {
        XmSheet sheet = new XmSheet();
        sheet.set_id(id);
        // The title is the file name with the extension text removed, e.g. book.epub gives book.
        // isBookTxt is decided by the suffix, so any file not ending in .txt is opened as EPUB.
        sheet.setXsName(file.getName().replace(".epub", "").replace(".txt", ""));
        sheet.setChapterUrl(file.getAbsolutePath());
        sheet.setIsBookTxt(file.getName().endsWith(".txt"));
        sheet.setIsBookNative(true);
        XmSheetMarkInstru.makeSheetInHome(sheet);
        return sheet;
    }

    /**
     * Only the id and name are set. The chapters come from whatever WordConsole rows are saved
     * under that id, or from the base URL.
     */
    private static XmSheet networkBook(String id, String name) {
        XmSheet sheet = new XmSheet();
        sheet._id = id;
        sheet.xsName = name;
        return sheet;
    }

    /** A tap on the right of the page, then the frames of the turn. */
    static void tapRight(XmActivity reader) {
        View page = reader.findViewById(R.id.xmPageContent);
        // The tap lands 90% across and 80% down, on the right side and below the middle of the
        // page, where the retry test taps instead.
        float x = page.getWidth() * 0.9f, y = page.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes at the same point 40 ms after down, so the pair reads as a short tap rather
        // than a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        View root = reader.getWindow().getDecorView();
        // Each of the 25 frames idles the main looper for 20 ms and draws the whole window into an
        // off-screen bitmap. Any turn animation driven by drawing and timers therefore gets 500 ms
        // of clock to finish.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(frame));
        }
    }

    /** Taps until the position is reached, failing if it is passed or never reached. */
    private static void tapUntil(XmActivity reader, int chapter, int page) {
        BaseDisplay display = reader.pageDisplayer;
        // At most six taps, and the loop stops once both chapter and page match. For example, with
        // a two-page chapter, going from 0/0 to 1/0 takes two taps: 0/0 to 0/1, then 0/1 to 1/0.
        for (int i = 0; i < 6 && (display.chapterIndex != chapter || display.pageIndex != page); i++) {
            // Only the chapter is checked for overshoot. A page past the target in the same
            // chapter leads to more taps, which move to a later chapter and fail here or in the
            // final assertion.
            assertTrue("passed " + chapter + "/" + page, display.chapterIndex <= chapter);
            tapRight(reader);
        }
        assertEquals(chapter + "/" + page, display.chapterIndex + "/" + display.pageIndex);
    }

    private static void pressBack(XmActivity reader) {
        // Only ACTION_DOWN is sent. Idling the looper then runs whatever the key posted, such as a
        // dialog or finish().
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkBookTurnsPagesAndChaptersInEveryModeAndReopensWhereItWasLeft() {
        ActivityController<XmActivity> controller = openFromShelf();
        XmActivity reader = controller.get();
        BaseDisplay display = reader.pageDisplayer;
        String id = display.sheet._id;
        // Positions are compared as chapter/page strings so that a failure shows both numbers.
        assertEquals("0/0", display.chapterIndex + "/" + display.pageIndex);
        assertTrue(display.getPageText().contains("青云山下的石阶"));
        // More than one page is what lets the 0/1 target below be reached without a chapter
        // change.
        assertTrue(display.getCurrentChapter().page.getCount() > 1);

        // Runs modes 0 to 3. Each pass stores the mode, reapplies it to the open reader and jumps
        // back to chapter 0, so every mode turns once within a chapter and once into the next.
        for (int mode = 0; mode < 4; mode++) {
            SheetReadArgu.getInstance().setPageMode(mode);
            reader.applyPageMode();
            reader.onChapterClick(0);
            tapUntil(reader, 0, 1);
            tapUntil(reader, 1, 0);
        }
        // The reader ends in mode 0 at 1/1, the position the reopened reader must show.
        SheetReadArgu.getInstance().setPageMode(0);
        reader.applyPageMode();
        tapUntil(reader, 1, 1);

        // on the shelf already: Back leaves without offering it
        pressBack(reader);
        assertTrue(reader.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // Finishing the lifecycle before the second shelf tap means the reopened position can only
        // come from what was saved.
        controller.pause().stop().destroy();

        BaseDisplay reopened = openFromShelf().get().pageDisplayer;
        assertEquals(id, reopened.sheet._id);
        assertEquals("1/1", reopened.chapterIndex + "/" + reopened.pageIndex);
    }

    @Test
    public void txtAndEpubBooksOpenWithTheirFirstChapter() throws Exception {
        // The TXT is encoded as GBK, so the assertions need the reader to decode it and find two
        // chapters from its two heading lines.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File txt = new File(dir, "雨夜.txt");
        Files.write(txt.toPath(), ("第一章 雨夜来客\n那天夜里雨下得很大，客栈的门被人敲响了。\n\n"
                + "第二章 天明\n天亮的时候，客人已经走了。\n").getBytes(Charset.forName("GBK")));
        File epub = new File(dir, "山海.epub");
        // The EPUB is built in memory with epublib as two HTML sections, each with its heading,
        // and written to the files dir with EpubWriter.
        Book book = new Book();
        book.addSection("第一章 出海", new Resource(("<html><body><h1>第一章 出海</h1><p>船在清晨离开了港口，海面平静。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8), "c1.html"));
        book.addSection("第二章 海岛", new Resource(("<html><body><h1>第二章 海岛</h1><p>第三天，他们看见了一座岛。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8), "c2.html"));
        try (FileOutputStream out = new FileOutputStream(epub)) {
            new EpubWriter().write(book, out);
        }

        String[] firstLines = {"那天夜里雨下得很大", "船在清晨离开了港口"};
        File[] files = {txt, epub};
        // Index i picks the file, its expected first line and the id local0 or local1. Each book
        // gets its own launched reader.
        for (int i = 0; i < 2; i++) {
            BaseDisplay display = shown(launch(localBook("local" + i, files[i]))).get().pageDisplayer;
            assertEquals(2, display.getChapters().size());
            assertEquals(0, display.chapterIndex);
            assertTrue(display.getPageText().contains(firstLines[i]));
        }
        // each book's chapter list is saved under keys of its own (WORD_CONSOLE.NUM)
        TestWait.until("chapter lists saved", () -> XmBaseData.getDaoSession().wordConsoleDao.load("local0-1") != null
                && XmBaseData.getDaoSession().wordConsoleDao.load("local1-1") != null);

        // a book whose file is gone keeps its error page, with the retry, once the page is laid out
        XmActivity missing = launch(localBook("local2", new File(dir, "不见了.txt"))).get();
        // shown() is not used here because it needs FINISH. The test waits for a laid-out page
        // (displayHeight above zero), then runs three seconds of clock so later posted work has
        // run before the status is read.
        TestWait.until("laid out", () -> missing.pageDisplayer != null && missing.pageDisplayer.displayHeight > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(DiplayPage.Status.ERROR, missing.pageDisplayer.getStatus());
    }

    @Test
    public void aChapterListOrChapterThatFailsToLoadShowsTheRetryAndTheRetryLoadsIt() {
        // The current base is kept for the finally block. Only the reader's first load sees the
        // dead port.
        String base = System.getProperty("nicebook.base");
        System.setProperty("nicebook.base", "http://127.0.0.1:1/");
        XmActivity reader;
        try {
            reader = launch(networkBook("nb1002", "都市灵医")).get();
            TestWait.until("retry shown", () -> reader.findViewById(R.id.xmTryAgain) != null
                    && reader.findViewById(R.id.xmTryAgain).isShown());
        } finally {
            System.setProperty("nicebook.base", base);
        }
        // With the chapter list failing, no displayer has been made yet.
        assertNull(reader.pageDisplayer);
        // The retry runs after the base is restored, so it can reach the real base.
        reader.findViewById(R.id.xmTryAgain).performClick();
        TestWait.until("chapter on the page after the retry", () -> reader.pageDisplayer != null
                && reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        assertTrue(reader.pageDisplayer.getPageText().contains("实习医生"));
        assertFalse(reader.findViewById(R.id.xmTryAgain).isShown());

        // a new book handed to the open reader fails to load: the retry loads that book
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records the Intent before the base is switched. The Intent is then handed to the
        // already open reader through onNewIntent while the base is dead, and the retry must load
        // this new book, not the first one.
        XmActivity.launch(host, networkBook("nb2001", "长安月下"));
        System.setProperty("nicebook.base", "http://127.0.0.1:1/");
        try {
            reader.onNewIntent(shadowOf(host).getNextStartedActivity());
            TestWait.until("retry shown for the new book", () -> reader.findViewById(R.id.xmTryAgain).isShown());
        } finally {
            System.setProperty("nicebook.base", base);
        }
        reader.findViewById(R.id.xmTryAgain).performClick();
        TestWait.until("the new book after the retry", () -> reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH
                && reader.pageDisplayer.getPageText().contains("沈清辞"));

        // a saved chapter list whose chapter URLs are on a dead port: the chapter text fails
        List<WordConsole> saved = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Every URL for nb2002 is on the dead port. The chapter index i is the eighth
            // constructor argument, matching its place in the list.
            saved.add(new WordConsole("http://127.0.0.1:1/chapter/nb2002/" + (i + 1), null, "", "断网第" + i + "章", "nb2002", null, 0, i, null, null));
        }
        XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(saved);
        XmActivity failing = launch(networkBook("nb2002", "片场")).get();
        TestWait.until("error on the page", () -> failing.pageDisplayer != null
                && failing.pageDisplayer.getStatus() == DiplayPage.Status.ERROR);
        // The presenter's in-memory chapters get the dead prefix swapped for the real base, so the
        // tapped retry fetches the chapter from there.
        for (WordConsole chapter : ((ReadPresenter) failing.presenter).getWords()) {
            chapter.num = chapter.num.replace("http://127.0.0.1:1/", base);
        }
        // the tap on "加载失败，请重试" (middle of the page) loads the chapter again
        View page = failing.findViewById(R.id.xmPageContent);
        long t = SystemClock.uptimeMillis();
        // The tap goes to the middle of the page, unlike tapRight, where the error page's retry
        // text lies.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        TestWait.until("chapter on the page after the tap", () -> failing.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        assertTrue(failing.pageDisplayer.getPageText().contains("许念到片场"));
    }

    /** A saved chapter list of the book, each chapter's URL made by the function. */
    private static void savedChapters(String id, int count, IntFunction<String> url) {
        List<WordConsole> saved = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            saved.add(new WordConsole(url.apply(i), null, "", "第" + (i + 1) + "章", id, null, 0, i, null, null));
        }
        XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(saved);
    }

    @Test
    public void aBookWhoseIdHasADotShowsItsChapterOnceDownloaded() throws Exception {
        String base = TestServer.ensure();
        // The dotted id is used only as the book's id. Index 0 fetches chapter/nb2002/1 from the
        // base, which is where the expected text comes from.
        savedChapters("nb.2002", 3, i -> base + "chapter/nb2002/" + (i + 1));
        XmActivity reader = shown(launch(networkBook("nb.2002", "片场"))).get();
        assertTrue(reader.pageDisplayer.getPageText().contains("许念到片场"));
    }

    @Test
    public void aChapterOpenedWhileTwentyDownloadsHangIsDownloadedWhenOpenedAgain() throws Exception {
        String base = TestServer.ensure();
        // a server that takes the connections and never answers, until it is closed
        ServerSocket hanging = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String slow = "http://127.0.0.1:" + hanging.getLocalPort() + "/chapter/nb2002/";
        // Indexes 0 to 19 point at the hanging server. Index 20, the 21st chapter, points at
        // nb2002's first chapter on the base.
        savedChapters("nb2002", 21, i -> i < 20 ? slow + i : base + "chapter/nb2002/1");
        XmActivity reader = launch(networkBook("nb2002", "片场")).get();
        TestWait.until("displayer", () -> reader.pageDisplayer != null);
        NetXmElement display = (NetXmElement) reader.pageDisplayer;
        // Each click on chapter 4, 8, 12, 16 or 20 waits until that many downloads are in flight.
        // The last click, on chapter 20, therefore comes while twenty downloads hang.
        for (int chapter = 4; chapter <= 20; chapter += 4) {
            int loading = chapter;
            TestWait.until(loading + " loading", () -> display.loadingChapterUrls.size() == loading);
            reader.onChapterClick(chapter);
        }
        // Closing the socket makes the queued connections fail. loadingChapterUrls must then empty
        // before chapter 20 is opened again and downloaded.
        hanging.close();
        TestWait.until("hanging downloads failed", () -> display.loadingChapterUrls.isEmpty());
        reader.onChapterClick(20);
        TestWait.until("chapter 21 on the page", () -> display.getStatus() == DiplayPage.Status.FINISH);
        assertTrue(display.getPageText().contains("许念到片场"));
    }

    /** A reader left while the retried chapter list is on the way takes no reply afterwards. */
    @Test
    public void aReaderLeftWhileItsChapterListLoadsTakesNoLateReply() {
        // This uses the same dead-base start as the retry test. The retry is tapped after the base
        // is restored and the reader is destroyed at once; a second then passes for a late reply,
        // and the test passes if nothing throws.
        String base = System.getProperty("nicebook.base");
        System.setProperty("nicebook.base", "http://127.0.0.1:1/");
        ActivityController<XmActivity> controller;
        try {
            controller = launch(networkBook("nb1002", "都市灵医"));
            XmActivity reader = controller.get();
            TestWait.until("retry shown", () -> reader.findViewById(R.id.xmTryAgain) != null
                    && reader.findViewById(R.id.xmTryAgain).isShown());
        } finally {
            System.setProperty("nicebook.base", base);
        }
        controller.get().findViewById(R.id.xmTryAgain).performClick();
        controller.pause().stop().destroy();
        TestWait.aSecond();
    }

    @Test
    public void leavingABookNotOnTheShelfOffersItAndSavesTheProgressAndReadingTime() {
        // nb2001 was never put on the shelf, so Back offers to add it.
        ActivityController<XmActivity> controller = shown(launch(networkBook("nb2001", "长安月下")));
        XmActivity reader = controller.get();
        tapUntil(reader, 0, 1);

        pressBack(reader);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SaveConfirmDialog && dialog.isShowing());
        // notPermOpen is the accepting button: the book is added to the shelf and the reader
        // finishes.
        dialog.findViewById(R.id.notPermOpen).performClick();
        TestWait.until("added and closed", () -> reader.isFinishing() && XmSheetMarkInstru.findSheetInHome("nb2001"));
        XmSheet saved = XmSheetMarkInstru.findAllSheetMark("nb2001");
        // The saved position is where the taps stopped: chapter 0, page 1.
        assertEquals("0/1", saved.currChar + "/" + saved.currPage);

        // The reading-time counters are read after pause(), and they are only checked to be above
        // zero.
        controller.pause();
        assertTrue(XmRoot.getAllDates() > 0);
        assertTrue(XmRoot.getLongToday() > 0);
    }
}
