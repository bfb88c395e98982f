/*
 * Drives the main screen's shelf tab under Robolectric, starting each test from a reset app:
 * openShelf builds MainActivity, takes its first fragment as the RackFragment and waits for rows.
 * The tests then tap rows, popups and dialogs, and check the adapter's sheet list, the stored
 * sheets and the intents that were started. Helpers share the main field that openShelf sets, so
 * openShelf must run before nextStarted(main, ...) is used. Loading, imports and update checks
 * finish after the tap returns, so results are awaited through TestWait.until. The nested
 * ContentProvider serves files written to the cache dir, which lets a document-picker result be
 * imported.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.BoardActivity;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.TrackActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmProvider;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.snippet.RackFragment;

import app.text.TextFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The shelf tab, run from MainActivity's first tab as the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /**
     * Set by openShelf and read by the tests when they look for started intents; each openShelf
     * call replaces it with a new activity.
     */
    private MainActivity main;

    /**
     * Several tests assert the shelf holds exactly two books right after openShelf, so each test
     * needs the app state reset first.
     */
    @Before
    public void freshShelf() throws Exception {
        TestApp.resetApp();
    }

    private RackFragment openShelf() {
        // setup() runs the activity through create, start and resume, so its fragments and views
        // exist when the next line reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shelf is expected to be fragment 0; the cast throws ClassCastException if another
        // fragment comes first.
        RackFragment rack = (RackFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits until rows are laid out, so later getChildAt calls find row views rather than
        // null.
        TestWait.until("shelf shown", () -> shelf(rack).getChildCount() > 0);
        return rack;
    }

    private static RecyclerView shelf(RackFragment rack) {
        // Needs rackerFragment's view to exist; openShelf's wait guarantees this before any test
        // calls it.
        return rack.rackerFragment.getView().findViewById(R.id.rackViews);
    }

    private static View popup() {
        // Returns the content of the most recent popup window in the whole app, so callers must
        // open the popup just before reading it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void confirmLatestDialog() {
        // Throws ClassCastException if the latest dialog is not a ConfirmDialog, so call it right
        // after the action that shows the confirm.
        tap(((app.popup.ConfirmDialog) ShadowDialog.getLatestDialog()).openButton);
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is lifted by a post). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs everything the click posted, so the next assertion sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen of our own (the permission request has no component). */
    private Intent nextStarted(Activity from, Class<?> expected) {
        Intent started;
        // Each call takes intents off the activity's queue, so a later call sees only later
        // starts; the assertion fails once the queue is empty.
        do {
            started = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing started", started);
        } while (started.getComponent() == null);
        // Compares by class name, because the intent carries the component and not the class
        // object.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** First run fills the shelf from selfman.json; list/grid switch; a tap opens the reader. */
    @Test
    public void shelfListsBooksSwitchesLayoutAndOpensReader() {
        RackFragment rack = openShelf();
        // First run puts two books on the shelf, in this order.
        assertEquals(2, rack.rackerFragment.adapter.sheets.size());
        assertEquals("青云剑途", rack.rackerFragment.adapter.sheets.get(0).xsName);
        TextView name = shelf(rack).getChildAt(0).findViewById(R.id.rackerSheetNa);
        assertTrue(name.getText().length() > 0);
        // The cover view is shown for a book that is not pinned; the pin test checks the other
        // marker.
        assertTrue("unpinned book keeps its cover", shelf(rack).getChildAt(0).findViewById(R.id.rackerSheetPic).isShown());
        // The default layout is a plain list and not a grid.
        assertFalse(shelf(rack).getLayoutManager() instanceof GridLayoutManager);

        // horOther opens the shelf menu popup; its ourSheetsShow entry switches the layout, and
        // the stored flag turning false marks grid mode.
        tap(rack.getView().findViewById(R.id.horOther));
        tap(popup().findViewById(R.id.ourSheetsShow));
        assertFalse(XmRoot.getCheckRecyL());
        TestWait.until("grid shown", () -> shelf(rack).getLayoutManager() instanceof GridLayoutManager
                && shelf(rack).getChildCount() > 0);

        // In grid mode, tapping the first cell still opens the reader.
        tap(shelf(rack).getChildAt(0));
        nextStarted(main, XmActivity.class);

        // the list, inside the page's scroll view, shows every saved book, not one screenful
        XmRoot.setCheckRecyL(true);
        // Adds four books, nb9003 to nb9006, so together with the two first-run books the shelf
        // holds six.
        for (int i = 3; i <= 6; i++) {
            XmSheet more = new XmSheet();
            more._id = "nb900" + i;
            more.xsName = "书" + i;
            XmSheetMarkInstru.makeSheetInHome(more);
        }
        // A new MainActivity, so the shelf reloads from storage and picks up the added books.
        RackFragment six = openShelf();
        TestWait.until("six books", () -> six.rackerFragment.adapter.sheets.size() == 6);
        // All six rows are laid out at once, not just those that fit one screen.
        assertEquals(6, shelf(six).getChildCount());
    }

    /** Long-press popup: pin, info, listen, remove after the confirm dialog. */
    @Test
    public void longPressPopupPinsShowsInfoListensAndRemoves() {
        RackFragment rack = openShelf();
        // Keeps the second book's object, because pinning changes its index.
        XmSheet second = rack.rackerFragment.adapter.sheets.get(1);
        // A long click opens the row's popup; each action below reopens it, since a tap closes it.
        shelf(rack).getChildAt(1).performLongClick();
        tap(popup().findViewById(R.id.rackerSheetTop));
        // Pinning moves the book to index 0 and shows the red marker on its row.
        TestWait.until("pinned book first", () -> second._id.equals(rack.rackerFragment.adapter.sheets.get(0)._id)
                && shelf(rack).getChildAt(0).findViewById(R.id.rackerSheetRed).getVisibility() == View.VISIBLE);

        shelf(rack).getChildAt(0).performLongClick();
        tap(popup().findViewById(R.id.rackerInfo));
        // The info entry opens the book's detail screen.
        nextStarted(main, SituationActivity.class);

        shelf(rack).getChildAt(0).performLongClick();
        tap(popup().findViewById(R.id.rackerAudio));
        // The listen entry shows the audio dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.popup.AudioBaseDialog);

        shelf(rack).getChildAt(0).performLongClick();
        tap(popup().findViewById(R.id.rackerRem));
        confirmLatestDialog();
        // After the confirm, the shelf has one book left and storage no longer holds the removed
        // one.
        TestWait.until("book removed", () -> rack.rackerFragment.adapter.sheets.size() == 1);
        assertFalse(XmSheetMarkInstru.findSheetInHome(second._id));
    }

    /** The document picker's result (a TXT and an EPUB) lands on the shelf as local books. */
    @Test
    public void importsTxtAndEpubThroughThePicker() throws IOException {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "山海记.txt"))) {
            // Two chapter-heading lines in UTF-8, so the text import has chapters to split.
            out.write("第一章 出山\n山下有村。\n第二章 入海\n海上有船。\n".getBytes(StandardCharsets.UTF_8));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "云中书.epub")))) {
            // The EPUB holds only its mimetype entry; the test checks only that the stored file
            // exists.
            zip.putNextEntry(new ZipEntry("mimetype"));
            zip.write("application/epub+zip".getBytes(StandardCharsets.US_ASCII));
        }
        RackFragment rack = openShelf();
        tap(rack.getView().findViewById(R.id.horOther));
        tap(popup().findViewById(R.id.nativeSheets));
        // The menu's nativeSheets entry launches the document picker for a result.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        Intent picked = new Intent();
        picked.setData(Uri.parse("content://picked/山海记.txt"));
        // One result carries a data URI and a clip-data URI, so both files arrive in one pick.
        picked.setClipData(android.content.ClipData.newRawUri("", Uri.parse("content://picked/云中书.epub")));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked);
        // Two first-run books plus two imports make four.
        TestWait.until("imported books shown", () -> rack.rackerFragment.adapter.sheets.size() == 4);

        XmSheet txt = null;
        XmSheet epub = null;
        for (XmSheet s : rack.rackerFragment.adapter.sheets) {
            // Book names are the display names without their extension, as served by
            // PickedFiles.query.
            if ("山海记".equals(s.xsName)) txt = s;
            if ("云中书".equals(s.xsName)) epub = s;
        }
        // The TXT is stored as a local text book whose chapter file is not empty.
        assertTrue(txt.isBookNative && txt.isBookTxt && new File(txt.getChapterUrl()).length() > 0);
        // The EPUB is stored as a local book without the text flag, and its file exists.
        assertTrue(epub.isBookNative && !epub.isBookTxt && new File(epub.getChapterUrl()).exists());
    }

    /** Import rule: a picked name that resolves outside LocalCard is refused, nothing is stored. */
    @Test
    public void importRefusesNamesOutsideLocalCard() throws IOException {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        // The parent of the cache dir, so evil.txt sits outside the dir that PickedFiles serves
        // from.
        File data = RuntimeEnvironment.getApplication().getCacheDir().getParentFile();
        try (FileOutputStream out = new FileOutputStream(new File(data, "evil.txt"))) {
            out.write('x');
        }
        RackFragment rack = openShelf();
        // Uri decodes %2F, so the last segment is ../evil.txt and PickedFiles would resolve it
        // into the data dir; importLocalSheet returns null instead.
        assertNull(rack.importLocalSheet(Uri.parse("content://picked/..%2Fevil.txt")));
        // Storage still holds only the two first-run books.
        assertEquals(2, XmSheetMarkInstru.loadHoleSheetInLocal().size());
    }

    /** BoardActivity from the shelf menu: check one, check all, remove the checked ones. */
    @Test
    public void boardChecksAllAndRemovesThem() {
        RackFragment rack = openShelf();
        tap(rack.getView().findViewById(R.id.horOther));
        // The menu's boardSheets entry starts BoardActivity; it is built from that intent so it
        // gets the same extras.
        tap(popup().findViewById(R.id.boardSheets));
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, nextStarted(main, BoardActivity.class))
                .setup().get();
        RecyclerView items = board.findViewById(R.id.boardItems);
        TestWait.until("board listed", () -> items.getChildCount() == 2);
        TextView remove = board.findViewById(R.id.boardRemove);

        // Tapping a row checks it; boardHole then checks every row, two in total.
        tap(items.getChildAt(0));
        assertEquals(1, board.adapter.countChecked());
        tap(board.findViewById(R.id.boardHole));
        assertEquals(2, board.adapter.countChecked());
        // The remove button's label carries the number of checked books.
        assertTrue(remove.getText().toString().contains("2"));

        tap(remove);
        confirmLatestDialog();
        TestWait.until("board emptied", () -> board.adapter.getItemCount() == 0);
        // The shelf in MainActivity empties too, without being reopened.
        TestWait.until("shelf emptied", () -> rack.rackerFragment.adapter.sheets.isEmpty());
    }

    /** TrackActivity lists the books read, adds one to the shelf, opens it, clears all. */
    @Test
    public void historyAddsOpensAndClears() {
        XmSheet read = new XmSheet();
        read.set_id("nb2001");
        read.setXsName("月下花间");
        // Put into reading history before the shelf opens, so TrackActivity lists exactly this
        // book.
        TrackInstru.replaceOldSheet(read);
        RackFragment rack = openShelf();
        // trackView starts the history screen.
        tap(rack.getView().findViewById(R.id.trackView));
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, nextStarted(main, TrackActivity.class))
                .setup().get();
        RecyclerView list = track.findViewById(R.id.trackStrips);
        TestWait.until("history listed", () -> list.getChildCount() == 1);

        // The first tap on beginSheet adds the book to the shelf; once it is on the shelf, the
        // second tap opens the reader.
        tap(list.getChildAt(0).findViewById(R.id.beginSheet));
        TestWait.until("added to shelf", () -> XmSheetMarkInstru.findSheetInHome("nb2001"));
        tap(list.getChildAt(0).findViewById(R.id.beginSheet));
        nextStarted(track, XmActivity.class);

        // trackNull clears the whole history, after the confirm dialog.
        tap(track.findViewById(R.id.trackNull));
        confirmLatestDialog();
        TestWait.until("history cleared", () -> list.getAdapter().getItemCount() == 0);
    }

    /** Opening the shelf asks cloud/checknew, and a book updated since is marked. */
    @Test
    public void updateCheckMarksBooksWithNewChapters() throws IOException {
        TestServer.ensure();
        // Set before the shelf opens; the test then expects the book stored below at row 0.
        XmRoot.setFirstToSelf(false);
        XmSheet old = new XmSheet();
        old.set_id("nb1001");
        old.setXsName("青云剑途");
        // The stored update time and chapter count are what the update check compares against; the
        // wait expects the server to report this book as updated.
        old.updateTime = "2024-01-01 00:00:00";
        old.firstTime = "2023-11-02 09:00:00";
        old.chapterNum = 2;
        XmSheetMarkInstru.makeSheetInHome(old);

        RackFragment rack = openShelf();
        // rackerSheetRoof is the row's update marker, and it becomes visible once the check
        // returns.
        TestWait.until("update marked", () -> shelf(rack).getChildAt(0).findViewById(R.id.rackerSheetRoof)
                .getVisibility() == View.VISIBLE);
        assertTrue(rack.rackerFragment.adapter.sheets.get(0).bookHasUpdate);
    }

    /** The home-screen widget shows the last book read and opens it in the reader. */
    @Test
    public void widgetShowsLastBookAndOpensIt() {
        RackFragment rack = openShelf();
        XmSheet last = rack.rackerFragment.adapter.sheets.get(0);
        // Recorded in history and as the last-read id, which is what the widget reads.
        TrackInstru.replaceOldSheet(last);
        XmRoot.setLaseIdSheet(last._id);

        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        // Creating the widget runs XmProvider's update against widget_item.
        int id = shadowOf(widgets).createWidget(XmProvider.class, R.layout.widget_item);
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("青云剑途", ((TextView) widget.findViewById(R.id.headOfSheet)).getText().toString()
                .replace("雲劍", "云剑"));

        // the reader opening another book refreshes the widget
        tap(shelf(rack).getChildAt(1));
        // Building the reader from the started intent runs its lifecycle, which is expected to
        // refresh the widget with the second book.
        Robolectric.buildActivity(XmActivity.class, nextStarted(main, XmActivity.class)).setup();
        // The expected name goes through localizeChinese because the widget shows localized text.
        TestWait.until("the widget shows the book just opened", () -> TextFormat.localizeChinese("都市灵医").equals(
                ((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.headOfSheet)).getText().toString()));
        tap(shadowOf(widgets).getViewFor(id).findViewById(R.id.xmSheetBase));
        // The widget's click starts from the application, so its intent is taken from the
        // application's queue.
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(reader);
        // VIEW_IN marks the reader as opened from the widget.
        assertTrue(reader.getBooleanExtra("VIEW_IN", false));
    }

    /** The picker's documents provider: serves the files the test wrote, with their display names. */
    public static class PickedFiles extends ContentProvider {
        private File file(Uri uri) {
            // The decoded last segment is resolved against the cache dir, so a segment such as
            // ../name lands outside it; the refusal test depends on this.
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens read-only; FileNotFoundException reaches the caller when the file is absent.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with only DISPLAY_NAME, set to the URI's last segment, whatever projection
            // is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The import only reads, so the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
