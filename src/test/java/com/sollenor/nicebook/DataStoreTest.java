/*
 * Each test starts from emptied stores and writes rows through the same static helpers the app
 * uses, or seeds many rows straight through a DAO. It then reads the rows back to check order,
 * merging, the size limit and deletion. History writes run off the main thread, so tests that call
 * replaceOldSheet wait before reading. They wait either for TrackChangedEvent counts, received
 * while this instance is subscribed, or by polling with TestWait until the row can be found. The
 * helpers sheet and ids build minimal XmSheet rows and reduce result lists to ids for order
 * checks.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.SheetWordReplace;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.TrackData;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import event.TrackChangedEvent;

/**
 * The shelf, bookmark and chapter-list stores (database xmbasesheet) and the reading
 * history (database trackdata), called as the screens call XmSheetMarkInstru and TrackInstru.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    /**
     * Atomic because the events are posted from the thread doing the history write, while the test
     * thread polls the count.
     */
    private final AtomicInteger trackEvents = new AtomicInteger();

    /** The databases stay open for the whole JVM (as for the app's process): start each test empty. */
    @Before
    public void emptyStores() throws Exception {
        TestApp.resetApp();
    }

    /**
     * Called only while this object is registered, which happens only inside
     * historyAddsFindsListsAndClears.
     */
    @Subscribe
    public void onTrackChanged(TrackChangedEvent event) {
        trackEvents.incrementAndGet();
    }

    /**
     * Minimal row whose name repeats the id; readTime drives the order most tests check, and null
     * is passed when only the id matters.
     */
    private static XmSheet sheet(String id, String readTime) {
        XmSheet sheet = new XmSheet();
        sheet._id = id;
        sheet.xsName = id;
        sheet.readTime = readTime;
        return sheet;
    }

    private static List<String> ids(List<XmSheet> sheets) {
        List<String> ids = new ArrayList<>();
        for (XmSheet sheet : sheets) {
            ids.add(sheet._id);
        }
        return ids;
    }

    /** Shelf: add, find, count, list, merge the server's update info, remove. */
    @Test
    public void shelfAddsFindsMergesUpdatesAndRemoves() {
        XmSheet older = sheet("nb1001", "2024-01-01 10:00:00");
        XmSheet newer = sheet("nb1002", "2024-01-02 10:00:00");
        newer.updateTime = "2024-05-01 08:00:00";
        newer.chapterNum = 2;
        XmSheetMarkInstru.makeSheetInHome(older);
        XmSheetMarkInstru.makeSheetInHome(newer);
        assertTrue(XmSheetMarkInstru.findSheetInHome("nb1001"));
        assertFalse(XmSheetMarkInstru.findSheetInHome("nb2001"));
        assertEquals(2, XmSheetMarkInstru.lenForSheets());
        // nb1002 was read later (January 2 against January 1), so the shelf lists it first: newest
        // read first.
        assertEquals(Arrays.asList("nb1002", "nb1001"), ids(XmSheetMarkInstru.loadHoleSheetInLocal()));

        SheetWordReplace update = new SheetWordReplace();
        update._id = "nb1002";
        update.updateTime = "2024-05-20 21:30:00";
        update.chapterNum = 3;
        update.chapterLast = "第三章";
        // The update time 2024-05-20 is later than the stored 2024-05-01, so the merge sets
        // bookHasUpdate and takes the new chapter count and last chapter.
        XmSheetMarkInstru.sheetReplace(update);
        XmSheet merged = XmSheetMarkInstru.findAllSheetMark("nb1002");
        assertTrue("newer update time marks the book", merged.bookHasUpdate);
        assertEquals(3, merged.chapterNum);
        assertEquals("第三章", merged.chapterLast);

        // The row passed in is the one read back from the store, as a screen would pass it;
        // afterwards the count drops from 2 to 1.
        XmSheetMarkInstru.moveIt(XmSheetMarkInstru.findAllSheetMark("nb1001"));
        assertFalse(XmSheetMarkInstru.findSheetInHome("nb1001"));
        assertEquals(1, XmSheetMarkInstru.lenForSheets());
    }

    /** Bookmarks: a book's marks by chapter, remove one, clear all. */
    @Test
    public void bookmarksAddListRemoveAndClear() {
        // The chapter-five mark is inserted first, yet the list below starts at chapter index 2,
        // so marks come back ordered by chapter, not by insertion.
        WordMark late = new WordMark(1L, "u5", "nb1001", "第五章", 5, 0, "青云剑途", "a");
        WordMark early = new WordMark(2L, "u2", "nb1001", "第二章", 2, 1, "青云剑途", "b");
        XmSheetMarkInstru.sheetMarkAppend(late);
        XmSheetMarkInstru.sheetMarkAppend(early);
        // A mark of a second book checks that findSheetMark filters by book id and that
        // removeHoleSheetMark clears the marks of every book.
        XmSheetMarkInstru.sheetMarkAppend(new WordMark(3L, "u1", "nb2001", "第一章", 1, 0, "长安月下", "c"));

        List<WordMark> marks = XmSheetMarkInstru.findSheetMark("nb1001");
        assertEquals(2, marks.size());
        assertEquals(Integer.valueOf(2), marks.get(0).getChapterIndex());

        XmSheetMarkInstru.sheetMarkMove(marks.get(0));
        assertEquals(1, XmSheetMarkInstru.findSheetMark("nb1001").size());

        XmSheetMarkInstru.removeHoleSheetMark();
        assertTrue(XmSheetMarkInstru.findSheetMark("nb1001").isEmpty());
        assertTrue(XmSheetMarkInstru.findSheetMark("nb2001").isEmpty());
    }

    /** Chapter lists: saved as the reader saves them, read back in order, deleted per book. */
    @Test
    public void chapterListsSaveReadAndDelete() {
        List<WordConsole> words = new ArrayList<>();
        // The list is built in reverse, 第3章 down to 第1章 with i running 2, 1, 0, so reading back
        // 第1章 first shows that getSavedWords orders by index, not by insertion.
        for (int i = 2; i >= 0; i--) {
            words.add(new WordConsole("http://h/chapter/nb1001/" + (i + 1), "", "", "第" + (i + 1) + "章",
                    "nb1001", "nb1001", 0, i, null, null));
        }
        XmBaseData.getDaoSession().wordConsoleDao.insertOrReplaceInTx(words);
        List<WordConsole> saved = XmWordSeri.getSavedWords("nb1001");
        assertEquals(3, saved.size());
        assertEquals("第1章", saved.get(0).getTit());

        // Deletion goes by book id; afterwards the book has no saved chapters.
        XmSheetMarkInstru.removeSheetCha("nb1001");
        assertTrue(XmWordSeri.getSavedWords("nb1001").isEmpty());
    }

    /** History: add (off the main thread, with its event), find, list newest first, clear. */
    @Test
    public void historyAddsFindsListsAndClears() {
        // Unregistered in finally, so a failed wait does not leave this instance subscribed for
        // later tests.
        EventBus.getDefault().register(this);
        try {
            TrackInstru.replaceOldSheet(sheet("nb1001", "2024-01-01 10:00:00"));
            TrackInstru.replaceOldSheet(sheet("nb2001", "2024-02-01 10:00:00"));
            // The adds return before their rows are written; waiting for both events before
            // reading keeps the checks from racing the writes.
            TestWait.until("two history events", () -> trackEvents.get() == 2);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(TrackInstru.findTrackSheet("nb1001"));
        assertNull(TrackInstru.findTrackSheet("nb1002"));
        // nb2001 was read in February and nb1001 in January, so newest first puts nb2001 ahead.
        assertEquals(Arrays.asList("nb2001", "nb1001"), ids(TrackInstru.trackTheSheet()));
        // Adding to the history must not put the book on the shelf, because the two live in
        // separate databases.
        assertFalse("history is not the shelf", XmSheetMarkInstru.findSheetInHome("nb1001"));

        TrackInstru.removeTrackSheets();
        assertTrue(TrackInstru.trackTheSheet().isEmpty());
    }

    /** Pinned books come first, newest pin first; unpinned ones follow by read time. */
    @Test
    public void pinnedBooksComeFirstUntilUnpinned() {
        XmSheetMarkInstru.makeSheetInHome(sheet("nb1001", "2024-01-01 10:00:00"));
        XmSheetMarkInstru.makeSheetInHome(sheet("nb1002", "2024-03-01 10:00:00"));
        XmSheetMarkInstru.makeSheetInHome(sheet("nb2001", "2024-02-01 10:00:00"));

        // The unpinned order would be nb1002 (March), nb2001 (February), nb1001 (January); pinning
        // nb1001, the oldest read, moves it to the front.
        XmSheetMarkInstru.topSheet(sheet("nb1001", null), true);
        assertTrue(XmSheetMarkInstru.checkSheetIn(sheet("nb1001", null)));
        assertFalse(XmSheetMarkInstru.checkSheetIn(sheet("nb1002", null)));
        assertEquals(Arrays.asList("nb1001", "nb1002", "nb2001"), ids(XmSheetMarkInstru.loadHoleSheetInLocal()));

        // Once unpinned, nb1001 goes back to its read-time place, last.
        XmSheetMarkInstru.topSheet(sheet("nb1001", null), false);
        assertFalse(XmSheetMarkInstru.checkSheetIn(sheet("nb1001", null)));
        assertEquals(Arrays.asList("nb1002", "nb2001", "nb1001"), ids(XmSheetMarkInstru.loadHoleSheetInLocal()));
    }

    /** The history keeps at most 100 books: the 101st pushes out the oldest read. */
    @Test
    public void historyKeepsTheNewestHundred() {
        List<XmSheet> hundred = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // h0 gets the earliest time and h99 the latest; for example, i = 75 gives 75 / 60 = 1
            // and 75 % 60 = 15, so 10:01:15. The DAO insert bypasses replaceOldSheet, so all 100
            // rows are stored.
            hundred.add(sheet("h" + i, String.format("2024-01-01 10:%02d:%02d", i / 60, i % 60)));
        }
        TrackData.getDaoSession().xmSheetDao.insertInTx(hundred);

        // The 101st book goes through replaceOldSheet, which keeps 100 rows by dropping the oldest
        // read, h0 at 10:00:00.
        TrackInstru.replaceOldSheet(sheet("latest", "2024-06-01 10:00:00"));
        // Polled because the add runs off the main thread; the checks start only once the new row
        // can be found.
        TestWait.until("latest in history", () -> TrackInstru.findTrackSheet("latest") != null);
        List<XmSheet> history = TrackInstru.trackTheSheet();
        assertEquals(100, history.size());
        assertEquals("latest", history.get(0)._id);
        assertNull("oldest read dropped", TrackInstru.findTrackSheet("h0"));
        assertNotNull(TrackInstru.findTrackSheet("h1"));
    }

    /** Rows without a read time: pinned ones before the read ones (newest first), the rest after. */
    @Test
    public void historyWithRowsMissingTheirReadTimeLists() {
        List<XmSheet> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // h0 to h9 get read times 10:00:00 to 10:00:09 and h10 to h39 get none; every third id
            // is pinned, 14 rows in all. Ten of the pinned rows have no read time (h12 to h39 in
            // steps of 3) and fill positions 0 to 9. The ten read rows follow newest first, h9 at
            // 10 down to h0 at 19, and the 20 rows with neither pin nor read time come after.
            XmSheet row = sheet("h" + i, i < 10 ? "2024-01-01 10:00:0" + i : null);
            row.time_top = i % 3 == 0 ? "2024-01-01 09:00:00" : null;
            rows.add(row);
        }
        TrackData.getDaoSession().xmSheetDao.insertInTx(rows);
        List<XmSheet> history = TrackInstru.trackTheSheet();
        assertEquals(40, history.size());
        assertEquals(Arrays.asList("h9", "h8"), ids(history.subList(10, 12)));
        assertEquals("h0", history.get(19)._id);
    }

    /** A pinned book's mark (the shelf row's pin) goes with the book when it is removed. */
    @Test
    public void pinMarkIsClearedWithItsBook() {
        XmSheet book = sheet("nb1001", "2024-01-01 10:00:00");
        XmSheetMarkInstru.makeSheetInHome(book);
        XmSheetMarkInstru.topSheet(book, true);
        // Uses the row read back from the list, as the shelf screen would pass it, rather than the
        // object first stored.
        XmSheet shown = XmSheetMarkInstru.loadHoleSheetInLocal().get(0);
        assertTrue(XmSheetMarkInstru.checkSheetIn(shown));

        // Removing the book must also clear its pin, so checkSheetIn turns false and the shelf
        // ends up empty.
        XmSheetMarkInstru.moveIt(shown);
        assertFalse(XmSheetMarkInstru.checkSheetIn(shown));
        assertTrue(XmSheetMarkInstru.loadHoleSheetInLocal().isEmpty());
    }
}
