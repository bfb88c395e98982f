/*
 * Drives the book detail screen (SituationActivity) under Robolectric. Each test launches the
 * screen from a plain host Activity through startSituation, then polls with TestWait until the
 * asynchronous server replies fill fields such as sheet, chapterList and the presenter's gory.
 * setUp must run before any screen is built: it ensures the server is running, resets app state
 * and sets a score timestamp. Assertions read the activity's public views and fields directly, and
 * follow taps through the next started Activity intent or the latest shown dialog. Most tests open
 * the content gate with XmRoot.setLittleSheet(true) first; the gate test does not, and expects an
 * unflagged book to be refused.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.thirdview.ExpandText;
import com.sollenor.nicebook.xmcustom.XmLoad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.presenter.SituationPresenter;
import app.text.TextFormat;

/** The book detail screen (SituationActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Runs before every test, so each starts from a reset app against a running server; the score
     * timestamp is written only after resetApp, once the state it belongs to has been reset.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
        XmRoot.setScoreGived(System.currentTimeMillis());
    }

    /** Opens the detail screen as the lists do (SituationActivity.startSituation from a screen). */
    private static SituationActivity open(String id, boolean base) {
        // The bare Activity only acts as the caller: getNextStartedActivity takes the intent that
        // startSituation fired from it. That intent then builds the detail screen, so extras such
        // as the base flag arrive exactly as the app sets them. The returned screen may still be
        // loading.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SituationActivity.startSituation(list, id, base);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SituationActivity.class, intent).setup().get();
    }

    /**
     * Waits for sheet, which is set once the book info reply arrives; a refused book leaves it
     * null, so callers use this helper only for books expected to be shown.
     */
    private static SituationActivity openShown(String id) {
        SituationActivity detail = open(id, false);
        TestWait.until("book info", () -> detail.sheet != null);
        return detail;
    }

    /** Info, chapter count, first-chapter preview and related books; the chapter dialog opens the tapped chapter. */
    @Test
    public void detailShowsInfoChaptersPreviewAndRelated() {
        // Opens the gate before the screen is built, so nb1001 is shown rather than refused as in
        // the gate test.
        XmRoot.setLittleSheet(true);
        SituationActivity detail = openShown("nb1001");
        assertEquals(TextFormat.localizeChinese("青云剑途"), detail.charTitle.getText().toString());
        assertEquals(TextFormat.localizeChinese("墨川"), detail.manName.getText().toString());
        assertEquals(3, detail.tagSigns.getChildCount());
        TestWait.until("chapters", () -> detail.chapterList != null);
        // endText carries the chapter count; the book has three chapters, which matches the three
        // dialog rows checked below.
        assertTrue(detail.endText.getText().toString().contains("3"));
        TestWait.until("preview", () -> detail.oneTitle.getText().length() > 0);
        // Once the preview title has text, oneLoad must already be hidden.
        assertEquals(View.GONE, detail.oneLoad.getVisibility());

        // The related list starts at a random page of the category (eight pages of 20; the
        // stand-in holds one book of it): ask again as the screen does until page one comes.
        SituationPresenter presenter = (SituationPresenter) detail.presenter;
        RecyclerView related = detail.findViewById(R.id.situationPrefer);
        TestWait.until("related reply", () -> presenter.gory != null);
        // At most 80 extra requests. Each clears gory first, so the wait sees a new reply and not
        // the previous one. If each try picks one of the eight pages evenly, 80 misses in a row
        // has a chance of (7/8)^80, about 0.00002.
        for (int i = 0; i < 80 && related.getChildCount() == 0; i++) {
            presenter.gory = null;
            presenter.loadRelate(detail.sheet.sex, detail.sheet.majCate);
            TestWait.until("related reply", () -> presenter.gory != null);
        }
        assertTrue("related shown", related.getChildCount() > 0);
        // The one related book in the category is nb1001 itself, so the tap opens another detail
        // screen whose AUTHOR_SITUATION extra names the same id.
        related.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SituationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nb1001", next.getStringExtra("AUTHOR_SITUATION"));

        // The chapter dialog's list is reached through ShadowDialog.getLatestDialog, because the
        // rows are not part of the activity's own view tree.
        detail.findViewById(R.id.situationOneItem).performClick();
        RecyclerView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.shutterChapters);
        TestWait.until("chapter rows", () -> chapters.getChildCount() == 3);
        // Taps the third row, index 2: the reader opens and the sheet's current chapter becomes 2,
        // so the row index is stored as is.
        chapters.getChildAt(2).performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(XmActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, detail.sheet.getCurrChar());
    }

    /** The preview shows six lines and 展开; a tap on it sets the whole chapter once, and it stays set. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewExpandsOnce() {
        XmRoot.setLittleSheet(true);
        SituationActivity detail = openShown("nb1001");
        ExpandText preview = detail.topExpand;
        TestWait.until("collapsed preview", () -> preview.getText().toString().endsWith(detail.getString(R.string.expand_the_sheet)));
        Spanned collapsed = (Spanned) preview.getText();
        // Calls the first ClickableSpan in the collapsed text directly, as a tap on the expand
        // label would.
        collapsed.getSpans(0, collapsed.length(), ClickableSpan.class)[0].onClick(preview);
        TestWait.until("whole preview", () -> preview.getText().toString().endsWith(detail.getString(R.string.clos_the_sheet)));
        CharSequence whole = preview.getText();
        // A new layout request plus 100 ms of main-looper time forces another layout pass;
        // assertSame then checks that the identical CharSequence object is still set, so that
        // layout did not rebuild or collapse the expanded text.
        preview.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(whole, preview.getText());
    }

    /** An intro whose first lines are blank collapses after them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void introWithBlankFirstLinesCollapses() {
        XmRoot.setLittleSheet(true);
        SituationActivity detail = openShown("nb1001");
        // Six leading newlines make the first lines blank. The wait passes only if the expand
        // label is still appended, that is, if the blank lines do not count as the whole visible
        // text.
        detail.bottomExpand.setText("\n\n\n\n\n\n" + detail.sheet.xsIntro);
        TestWait.until("collapsed intro", () -> detail.bottomExpand.getText().toString().endsWith(detail.getString(R.string.expand_the_sheet)));
    }

    /** The add button puts the book on the shelf, a second tap takes it off. */
    @Test
    public void shelfAddThenRemove() {
        XmRoot.setLittleSheet(true);
        // Takes nb1002 off the shelf if an earlier test left it there, so the label starts at
        // xm_in_home and the first tap adds.
        if (XmSheetMarkInstru.findSheetInHome("nb1002")) {
            XmSheetMarkInstru.moveIt(XmSheetMarkInstru.findAllSheetMark("nb1002"));
        }
        SituationActivity detail = openShown("nb1002");
        TextView label = detail.findViewById(R.id.bookAppendTo);
        assertEquals(detail.getString(R.string.xm_in_home), label.getText().toString());

        detail.findViewById(R.id.appendSitItem).performClick();
        // Adding is awaited, but the second tap is checked at once: removal and the label change
        // must happen synchronously on the click.
        TestWait.until("on the shelf", () -> XmSheetMarkInstru.findSheetInHome("nb1002"));
        assertEquals(detail.getString(R.string.xm_out_home), label.getText().toString());

        detail.findViewById(R.id.appendSitItem).performClick();
        assertFalse(XmSheetMarkInstru.findSheetInHome("nb1002"));
        assertEquals(detail.getString(R.string.xm_in_home), label.getText().toString());
    }

    /** Info and chapter list requests that fail after the screen has closed find no view and are dropped. */
    @Test
    public void failuresAfterTheScreenClosedAreDropped() {
        XmRoot.setLittleSheet(true);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SituationActivity.startSituation(list, "nb1001", false);
        // The controller is kept so the screen can be destroyed later.
        ActivityController<SituationActivity> screen = Robolectric.buildActivity(SituationActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        SituationActivity detail = screen.get();
        SituationPresenter presenter = (SituationPresenter) detail.presenter;
        // Waits for all four replies, so no request started during creation is still in flight
        // when the screen closes.
        TestWait.until("info, chapters, preview, related", () -> detail.chapterList != null
                && detail.oneTitle.getText().length() > 0 && presenter.gory != null);
        screen.pause().stop().destroy();
        // Issued after destroy, so its reply reaches a screen with no views; aSecond gives it time
        // to arrive, and the test passes as long as nothing throws.
        presenter.loadRelate(detail.sheet.sex, detail.sheet.majCate);
        TestWait.aSecond();

        String base = System.getProperty("nicebook.base");
        // Points nicebook.base at port 1 on localhost, where connections are refused, so both
        // loads fail. The finally block restores the old value for later tests.
        System.setProperty("nicebook.base", "http://127.0.0.1:1/");
        try {
            presenter.loadSituationById("nb1001");
            presenter.loadSituationItems("nb1001");
            TestWait.aSecond();
        } finally {
            System.setProperty("nicebook.base", base);
        }
    }

    /** On first run an unflagged book is refused, a flagged (base) one is shown. */
    @Test
    public void gateRefusesUnflaggedBookOnFirstRun() {
        SituationActivity refused = open("nb2001", false);
        XmLoad load = refused.findViewById(R.id.xmLoad);
        // The gate was not opened here, so the unflagged open ends with load.emptyText set to the
        // network-error string, sheet left null and an empty title. The same id opened with base
        // true is shown.
        TestWait.until("refused", () -> refused.getString(R.string.xm_net_wrong).equals(load.emptyText));
        assertNull(refused.sheet);
        assertEquals("", refused.charTitle.getText().toString());

        SituationActivity base = open("nb2001", true);
        TestWait.until("base book shown", () -> base.sheet != null);
        assertEquals(TextFormat.localizeChinese("长安月下"), base.charTitle.getText().toString());
    }
}
