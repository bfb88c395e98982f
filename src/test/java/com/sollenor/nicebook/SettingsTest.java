/*
 * Exercises MainActivity's fourth tab, the settings fragment, and the script converter under
 * Robolectric. Screen tests rebuild MainActivity, tap the fourth footer child, idle the main
 * looper and look up EnactFragment among the support fragments. Dialog choices are made by laying
 * out the dialog's RecyclerView by hand and clicking a row, and the result is read back through
 * XmRoot. setUp fixes Simplified script, and the After method clears the shared preferences so
 * settings do not carry into later tests.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.TrackActivity;
import com.sollenor.nicebook.normalkit.TrackInstru;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmShared;
import com.sollenor.nicebook.snippet.EnactFragment;
import com.sollenor.nicebook.snippet.RackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.text.TextFormat;

/** The settings tab and the script converter, run from MainActivity's fourth tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings and shelfTitles, so tests can read the shadow of the last MainActivity
     * built, e.g. the Intents it started.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // resetApp runs first, so the preferences written after it survive into the test.
        TestApp.resetApp();
        // in Simplified script
        XmRoot.setScoreGived(System.currentTimeMillis());
        XmRoot.setAudioTit("zh_cn");
    }

    @After
    public void restore() {
        // commit() writes synchronously, unlike apply(), so the clear has finished before the next
        // test starts.
        XmShared.getXmShared().preferences.edit().clear().commit();
    }

    private EnactFragment openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.chowkFopter)).getChildAt(3).performClick();
        // Idling runs whatever the click posted, such as a fragment transaction, before find looks
        // for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return find(main, EnactFragment.class);
    }

    /**
     * Returns the first attached fragment of the type, and fails the test with an AssertionError
     * naming the type when there is none.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(EnactFragment settings, int id) {
        settings.getView().findViewById(id).performClick();
        // Idling after the click puts dialogs and posted work in place before the test checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Dialog dialog, int recyclerId, int row) {
        RecyclerView list = dialog.findViewById(recyclerId);
        // The list is measured 720 px wide and at most 1200 tall, then laid out at its measured
        // height, so rows are bound and getChildAt has a child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasNightCover(Activity activity) {
        // The cover counts only while it is attached directly to that activity's decor view. A map
        // entry whose view was removed has no parent, so it reads as no cover.
        View cover = XmAp.instance.danViews.get(activity);
        return cover != null && cover.getParent() == activity.getWindow().getDecorView();
    }

    @Test
    public void nightModeCoversNewScreensUntilTurnedOff() {
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactDaN);
        assertTrue(XmRoot.getXmDan());
        assertTrue(hasNightCover(main));

        // A screen built while night mode is on must get its own cover.
        Activity history = Robolectric.buildActivity(TrackActivity.class,
                new Intent(main, TrackActivity.class)).setup().get();
        assertTrue("a new screen is dimmed too", hasNightCover(history));

        tap(settings, R.id.enactDaN);
        assertFalse(XmRoot.getXmDan());
        assertFalse(hasNightCover(main));
        // After turning night mode off, neither the open screen nor a newly built one has a cover.
        Activity later = Robolectric.buildActivity(TrackActivity.class,
                new Intent(main, TrackActivity.class)).setup().get();
        assertFalse(hasNightCover(later));
    }

    /**
     * A fresh MainActivity is built, so titles are drawn in the script current at that moment. The
     * method waits for the shelf and gathers the text of every TextView in each shown row.
     */
    private List<String> shelfTitles() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RackFragment rack = find(main, RackFragment.class);
        RecyclerView shelf = rack.rackerFragment.getView().findViewById(R.id.rackViews);
        TestWait.until("shelf shown", () -> shelf.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shelf.getChildCount(); i++) {
            collect(shelf.getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Depth-first walk that recurses through nested groups. A TextView's own children are not
     * visited.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Row 0 gives zh_tw and row 1 gives zh_cn, as the test checks after each choice. Tapping a row
     * also closes the dialog.
     */
    private void chooseScript(int row) {
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactGuage);
        assertSame(settings.guageDialog, ShadowDialog.getLatestDialog());
        tapRow(settings.guageDialog, R.id.enactChoose, row);
        assertFalse(settings.guageDialog.isShowing());
    }

    @Test
    public void scriptSwitchChangesShownTitlesBothWays() {
        // The shelf and history start empty and these two flags are set before the first
        // shelfTitles call, so the same book is looked for in both scripts.
        XmBaseData.getDaoSession().xmSheetDao.deleteAll();
        TrackInstru.removeTrackSheets();
        XmRoot.setFirstToSelf(true);
        XmRoot.setXmXb(true);
        assertTrue(shelfTitles().contains("青云剑途"));

        chooseScript(0);
        assertEquals("zh_tw", XmRoot.getAudioTit());
        assertTrue(shelfTitles().contains("青雲劍途"));

        chooseScript(1);
        assertEquals("zh_cn", XmRoot.getAudioTit());
        assertTrue(shelfTitles().contains("青云剑途"));
    }

    @Test
    public void converterRules() {
        XmRoot.setAudioTit("zh_tw");
        // A longer dictionary phrase wins over the pair 头发, so the same 发 becomes 發 here but 髮 in
        // 头发 on its own.
        assertEquals("longest phrase wins", "頭發了狂", TextFormat.localizeChinese("头发了狂"));
        assertEquals("頭髮", TextFormat.localizeChinese("头发"));
        assertEquals("single char", "發", TextFormat.localizeChinese("发"));
        assertEquals("unknown text kept", "abc 123頭髮!", TextFormat.localizeChinese("abc 123头发!"));
        // localizeChinese gives an empty string for both null and empty input, while
        // toSimplifiedChinese returns null for null.
        assertEquals("", TextFormat.localizeChinese(null));
        assertEquals("", TextFormat.localizeChinese(""));

        assertEquals("头发", TextFormat.toSimplifiedChinese("頭髮"));
        assertEquals("发", TextFormat.toSimplifiedChinese("發"));
        assertEquals("abc", TextFormat.toSimplifiedChinese("abc"));
        assertEquals("", TextFormat.toSimplifiedChinese(""));
        assertNull(TextFormat.toSimplifiedChinese(null));

        // In zh_cn mode, localizeChinese turns Traditional input back into Simplified.
        XmRoot.setAudioTit("zh_cn");
        assertEquals("头发", TextFormat.localizeChinese("頭髮"));
    }

    @Test
    public void rateDialogAcceptAndDeclineAreRecorded() {
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactScore);
        Dialog rate = ShadowDialog.getLatestDialog();
        // notPermOpen accepts: the flag is set, the dialog closes and a store Intent for the app's
        // package is started.
        rate.findViewById(R.id.notPermOpen).performClick();
        assertTrue(XmRoot.getScorePrevi());
        assertFalse(rate.isShowing());
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.shuqinovel.controller", market.getDataString());

        // The flag is reset before the second tap, so the decline path starts from the same state.
        XmRoot.setScorePrevi(false);
        tap(settings, R.id.enactScore);
        Dialog again = ShadowDialog.getLatestDialog();
        // Declining with notPermColse also sets the flag, and starts a chooser instead of the
        // store.
        again.findViewById(R.id.notPermColse).performClick();
        assertTrue(XmRoot.getScorePrevi());
        assertFalse(again.isShowing());
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
    }

    @Test
    public void genderChoiceSelectsAndPersists() {
        XmRoot.setXmXb(true);
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactXb);
        assertSame(settings.genderDialog, ShadowDialog.getLatestDialog());
        // Row 1 clears the gender flag that was set to true above.
        tapRow(settings.genderDialog, R.id.enactChoose, 1);
        assertFalse(XmRoot.getXmXb());
        assertFalse(settings.genderDialog.isShowing());

        // the done button only closes it
        settings = openSettings();
        tap(settings, R.id.enactXb);
        settings.genderDialog.findViewById(R.id.enactDone).performClick();
        assertFalse(settings.genderDialog.isShowing());
        assertFalse(XmRoot.getXmXb());
    }

    @Test
    public void clearCacheEmptiesTheCacheDir() throws Exception {
        // A file inside a subfolder checks that clearing removes directories too, not only
        // top-level files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old/page.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactSweep);
        // The sweep asks for confirmation first, and notPermOpen confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.notPermOpen).performClick();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void feedbackMailKeepsTheAddress() {
        EnactFragment settings = openSettings();
        tap(settings, R.id.enactContact);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The started Intent is a chooser that wraps the mail Intent in EXTRA_INTENT. Its mailto
        // URI carries no recipient, so the recipient is read from EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
