/*
 * Robolectric tests that drive real activities to check ad behaviour: the reader's banner, the
 * interval that holds back a second interstitial across category and search screens, and the cover
 * shown after a number of chapter reads. setUp resets the app and writes the ad settings first.
 * Each check runs only after the main looper has been idled or TestWait has seen the expected
 * state, so work posted by the screens has finished.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.GoryActivity;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ads through the TradPlus stand-in; the gates are opened here only. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Each test starts from TestApp.resetApp and then writes the ad settings it needs;
     * setFarAdint(1) gives the one-minute interval that the interstitial test relies on.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
        // Stores the current time as SCORE_GIVED, as a first run of the app does.
        XmRoot.setScoreGived(System.currentTimeMillis());
        XmRoot.setLittleSheet(true);
        XmRoot.setGlobleAd(true);
        XmRoot.setFarAdint(1);
    }

    /**
     * XmActivity.launch only records the start Intent on the shadow, so the helper takes it with
     * getNextStartedActivity and builds the reader itself. It then waits until the page displayer
     * reports FINISH before returning. The page mode is set before the launch.
     */
    private static XmActivity openReader(Activity from) {
        SheetReadArgu.getInstance().setPageMode(1);
        XmSheet sheet = new XmSheet();
        sheet._id = "nb1001";
        sheet.xsName = "青云剑途";
        XmActivity.launch(from, sheet);
        Intent intent = shadowOf(from).getNextStartedActivity();
        XmActivity reader = Robolectric.buildActivity(XmActivity.class, intent).setup().get();
        TestWait.until("chapter shown", () -> reader.pageDisplayer != null
                && reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        return reader;
    }

    /**
     * Every category screen gets the same extras, so each build asks for the same category.
     */
    private static Intent goryIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), GoryActivity.class)
                .putExtra("GORY_KEY", "玄幻").putExtra("GORY_T", "玄幻").putExtra("GORY_SX", true);
    }

    @Test
    public void readerShowsTheBanner() {
        XmActivity reader = openReader(Robolectric.buildActivity(MainActivity.class).setup().get());
        FrameLayout wrapper = reader.findViewById(R.id.xmWrapperBanner);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertTrue(wrapper.getChildAt(0) instanceof TPBanner);
        assertTrue("placeholder loaded into the banner", ((TPBanner) wrapper.getChildAt(0)).getChildCount() > 0);
    }

    /**
     * Traces the gate step by step: the stored show time starts at 0, the first show stores it, a
     * second chance inside FAR_ADINT shows nothing, and a show date moved 61 s back (past the 60 s
     * interval) lets a new ad through.
     */
    @Test
    public void interstitialShowsOnceThenTheIntervalHoldsItBack() {
        // the first category screen loads the interstitial, the search screen shows it
        Robolectric.buildActivity(GoryActivity.class, goryIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The category screen only loads the ad and nothing has been shown yet, so the stored show
        // time is still 0.
        assertEquals(0L, XmRoot.getMaoDt());
        Robolectric.buildActivity(SeekActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeekActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertTrue("show time stored", XmRoot.getMaoDt() > 0);
        shown.dismiss();

        // the closed ad loads again by itself, but FAR_ADINT (1 minute) has not passed: the next category shows nothing
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(GoryActivity.class, goryIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that no new dialog was made: the latest dialog is still the dismissed
        // one.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(shown.isShowing());

        // once the minute has passed, the next category shows the second ad
        XmRoot.setShowAdDate(System.currentTimeMillis() - 61_000L);
        // The show date now lies 61 000 ms in the past, beyond the one-minute interval, so this
        // category screen is allowed to show a new ad.
        Robolectric.buildActivity(GoryActivity.class, goryIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame tells the second ad apart from the first dialog.
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With MID_SIZE set to 2, the cover should appear after two chapter reads; the loop stops
     * after at most 30 taps, so the test still ends if the cover never shows.
     */
    @Test
    public void pageTurnCoverAppearsAfterMidSizeTurns() {
        XmRoot.setXmmidAd(true);
        XmRoot.setMidSize(2);
        SheetReadArgu.getInstance().setPageMode(1);
        // the start loads the interstitial; the book is opened from the shelf
        XmActivity reader = DownloadTest.openFirstShelfBook();
        View cover = reader.findViewById(R.id.adsNativeCover);
        assertEquals(View.GONE, cover.getVisibility());
        // the cover is weighed on each chapter change, once MID_SIZE turns are read
        for (int i = 0; i < 30 && cover.getVisibility() != View.VISIBLE; i++) {
            ReaderTest.tapRight(reader);
        }
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The cover is weighed on a chapter change, so the reader must have left the first chapter
        // and counted at least MID_SIZE reads.
        assertTrue(reader.pageDisplayer.chapterIndex > 0);
        assertTrue(reader.chapterReadCount >= 2);

        // its button shows the interstitial and hides the cover
        cover.findViewById(R.id.midFinish).performClick();
        // Idling runs the work posted by the click before the asserts; after the click the read
        // count is back to 0 and the interstitial is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(0, reader.chapterReadCount);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
