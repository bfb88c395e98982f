/*
 * Exercises the reader's menus on a generated three-chapter TXT book. openReader writes the file
 * and saves the sheet with XmSheetMarkInstru. It then replays the intent XmActivity.launch starts
 * and waits until page layout has finished. Helpers simulate middle taps, advance the main looper,
 * end seek-bar drags and run page-turn animations, because no draw pass runs here. Each test
 * drives one panel (bars and chapters, text settings, brightness and keys, bookmarks, auto-scroll,
 * the more menu) and asserts on SheetReadArgu, the XmRoot flags and view state.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.approof.RoofStyle;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookmover.ScrollMover;
import com.sollenor.nicebook.bookparts.XmReadKeys;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetBright;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import app.popup.BookInfoDialog;
import app.popup.FontChooseDialog;
import contract.ReadPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The reader's menus, run on an imported TXT book opened the way the shelf opens it
 * (XmActivity.launch).
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {

    @Before
    public void freshApp() throws Exception {
        TestApp.resetApp();
    }

    private XmActivity openReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "山居.txt");
        StringBuilder text = new StringBuilder();
        // Three chapters, each a heading with its number followed by forty copies of one line,
        // give every chapter several pages.
        for (int c = 1; c <= 3; c++) {
            text.append("第").append(c).append("章 山中").append(c).append('\n');
            for (int p = 0; p < 40; p++) {
                text.append("清晨的山路上雾气未散，他背着书箱慢慢往上走，一路听着溪水的声音。\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        XmSheet sheet = new XmSheet();
        sheet.setIsBookTxt(true);
        // The id is derived from the file name, so rerunning the helper produces the same id.
        sheet.set_id("local-" + file.getName());
        sheet.setXsName("山居");
        sheet.setChapterUrl(file.getAbsolutePath());
        sheet.setIsBookNative(true);
        XmSheetMarkInstru.makeSheetInHome(sheet);

        // A plain Activity makes the launch call so that its started intent can be captured and
        // replayed into XmActivity.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        XmActivity.launch(shelf, sheet);
        Intent intent = shadowOf(shelf).getNextStartedActivity();
        XmActivity reader = Robolectric.buildActivity(XmActivity.class, intent).setup().get();
        // Tests start only after the displayer exists and reports FINISH, so chapter and page
        // indexes are valid.
        TestWait.until("the chapters laid out", () -> reader.pageDisplayer != null
                && reader.pageDisplayer.getStatus() == DiplayPage.Status.FINISH);
        return reader;
    }

    private static void tapMiddle(XmContent content) {
        // One second of looper time after the tap lets the menu animations settle.
        tap(content);
        idle(1000);
    }

    /** A tap in the middle third, without running the looper afterwards. */
    private static void tap(XmContent content) {
        // DOWN and UP share one down time, with UP 50 ms later, which makes a short tap at the
        // centre.
        long t = SystemClock.uptimeMillis();
        float x = content.getWidth() / 2f;
        float y = content.getHeight() / 2f;
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the page-turn animation to its end, as the view's draw passes would. */
    private static void finishTurn(XmContent content) {
        // Three rounds of one second plus computeScroll, because no draw pass calls computeScroll
        // here.
        for (int i = 0; i < 3; i++) {
            idle(1000);
            content.computeScroll();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void stopDrag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand as it
        // would be at the end of a drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(500);
    }

    /**
     * Searches depth-first and returns the first view whose text equals the given string, or null
     * when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog openMoreMenu(XmActivity reader) {
        tapMiddle(reader.findViewById(R.id.xmPageContent));
        reader.findViewById(R.id.roofOther).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the type and the showing state are checked, so the more menu has to be the latest
        // dialog.
        assertTrue(dialog instanceof BookInfoDialog && dialog.isShowing());
        return dialog;
    }

    /** Tap toggles the bars; next/previous chapter, the seek bar, day/night, the catalogue. */
    @Test
    public void menuBarsChaptersSeekBarCatalogueAndDayNight() throws Exception {
        XmActivity reader = openReader();
        XmContent content = reader.findViewById(R.id.xmPageContent);
        XmSetBasic basic = reader.findViewById(R.id.xmSetBase);
        View roof = reader.findViewById(R.id.xmRoofView);
        // The first middle tap shows both bars, and the next one hides them.
        tapMiddle(content);
        assertEquals(View.VISIBLE, basic.getVisibility());
        assertEquals(View.VISIBLE, roof.getVisibility());
        tapMiddle(content);
        assertNotEquals(View.VISIBLE, basic.getVisibility());
        assertNotEquals(View.VISIBLE, roof.getVisibility());

        tapMiddle(content);
        // The first button moves to chapter index 1 and shows that chapter's heading.
        basic.xiaWordView.performClick();
        idle(500);
        assertEquals(1, reader.pageDisplayer.chapterIndex);
        assertEquals("第2章 山中2", basic.audioCharNameView.getText().toString());
        basic.shangWordView.performClick();
        idle(500);
        assertEquals(0, reader.pageDisplayer.chapterIndex);
        // At chapter 0 the other chapter button is disabled.
        assertFalse(basic.shangWordView.isEnabled());
        // The seek bar's progress is a chapter index, so 2 is the third chapter.
        stopDrag(basic.seekBar, 2);
        assertEquals(2, reader.pageDisplayer.chapterIndex);

        // Toggles from whatever mode the app starts in, so the asserts hold in either case.
        boolean night = XmRoot.getXmDan();
        basic.darkStyleView.performClick();
        idle(1000);
        assertEquals(!night, XmRoot.getXmDan());
        assertEquals(reader.getString(night ? R.string.evening_xm : R.string.day_xm), basic.darkStyleText.getText().toString());
        // The reader is in XmAp's danViews map only while night mode is on.
        assertEquals(!night, XmAp.instance.danViews.containsKey(reader));

        tapMiddle(content);
        basic.catItemView.performClick();
        idle(1000);
        assertTrue(reader.leftMenu.open);
        // One catalogue row per chapter, three in all.
        assertEquals(3, reader.chapterListView.getAdapter().getItemCount());
        reader.chapterListView.getChildAt(1).performClick();
        idle(1000);
        assertEquals(1, reader.pageDisplayer.chapterIndex);
        assertFalse(reader.leftMenu.open);
        // The tab is found by its label text, and it switches menuPager to page 1, whose empty
        // view shows because the book has no bookmarks yet.
        findText(reader.pageIndicator, reader.getString(R.string.the_mark_xm)).performClick();
        idle(500);
        assertEquals(1, reader.menuPager.getCurrentItem());
        assertEquals(View.VISIBLE, reader.noBeansView.getVisibility());
    }

    /** Text size, spacing, background colour, font and page mode from the settings panel. */
    @Test
    public void settingsPanelChangesTheText() throws Exception {
        XmActivity reader = openReader();
        SheetReadArgu argu = SheetReadArgu.getInstance();
        XmSetBasic basic = reader.findViewById(R.id.xmSetBase);
        tapMiddle(reader.findViewById(R.id.xmPageContent));
        basic.viewSetItem.performClick();
        idle(500);
        XmSetTarget target = basic.targetView;
        assertEquals(View.VISIBLE, target.getVisibility());

        int size = argu.getTextSize();
        float density = reader.getResources().getDisplayMetrics().density;
        target.findViewById(R.id.wordXmTotal).performClick();
        assertEquals(size + 1, argu.getTextSize());
        assertEquals(String.valueOf(size + 1), target.lengthText.getText().toString());
        // The paint size is the setting times the display density; at size 20 and density 2 it
        // would be (20 + 1) × 2 = 42.
        assertEquals((size + 1) * density, reader.pageDisplayer.textPaint.getTextSize(), 0.01);
        target.findViewById(R.id.wordXmDecline).performClick();
        assertEquals(size, argu.getTextSize());

        target.spaceFourthView.performClick();
        // The fourth spacing option sets a line multiplier of 3 and marks itself selected.
        assertEquals(3.0f, argu.getLineMultiplier(), 0.001);
        assertTrue(target.spaceFourthView.isSelected());

        target.colorList.getChildAt(2).performClick();
        assertEquals(2, argu.getReadColor());
        assertEquals("the page takes the colour at once", argu.getBgColor(),
                ((ColorDrawable) reader.findViewById(R.id.xmPageContent).getBackground()).getColor());

        // Page mode 3 switches the content's mover to ScrollMover, and the first option returns it
        // to 0.
        target.fourthPicView.performClick();
        assertEquals(3, argu.getPageMode());
        assertTrue(reader.pageDisplayer.content.mover instanceof ScrollMover);
        target.firstPicView.performClick();
        assertEquals(0, argu.getPageMode());

        TestWait.until("the font list", () -> target.serverInfos.size() > 1);
        // The font path is WordLoader.WORD_PAT plus the file name of list entry 1; a ttf is copied
        // there from the project's base directory so the font counts as present.
        File font = new File(WordLoader.WORD_PAT + target.serverInfos.get(1).xmServerDataDesc);
        font.getParentFile().mkdirs();
        Files.copy(new File(System.getProperty("basedir", "."), "stubs/server/data/xmdats/fonts/kaiti.ttf").toPath(), font.toPath());
        target.systemWordView.performClick();
        idle(500);
        FontChooseDialog fonts = (FontChooseDialog) ShadowDialog.getLatestDialog();
        // Measured and laid out by hand so that the list builds child rows to click.
        fonts.fontList.measure(0, 0);
        fonts.fontList.layout(0, 0, 600, 800);
        fonts.fontList.getChildAt(1).performClick();
        assertEquals(target.serverInfos.get(1).desPath, argu.getFontPath());
        // Row 0 clears the font path to the empty string.
        fonts.fontList.getChildAt(0).performClick();
        assertEquals("", argu.getFontPath());
    }

    /** Brightness, eye mode, volume keys and the hidden bars. */
    @Test
    public void brightnessEyeModeVolumeKeysAndBars() throws Exception {
        // Set before opening so the reader reads them when it builds its bars.
        XmReadKeys.setWillHideNavi(true);
        XmReadKeys.setHideSB(true);
        XmActivity reader = openReader();
        XmContent content = reader.findViewById(R.id.xmPageContent);
        XmSetBasic basic = reader.findViewById(R.id.xmSetBase);
        tapMiddle(content);
        basic.brightBaseView.performClick();
        XmSetBright bright = basic.brightView;
        assertEquals(View.VISIBLE, bright.getVisibility());
        // Progress 51 of 255 sets window brightness to 51 / 255 = 0.2 and turns off following the
        // system level.
        stopDrag(bright.brightnessBar, 51);
        assertEquals(51 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001);
        assertFalse(SheetReadArgu.getInstance().getLightFollowSys());

        boolean eye = XmRoot.getSeeTag();
        bright.brokenSeeView.performClick();
        assertEquals(!eye, XmRoot.getSeeTag());
        // The reader is in XmAp's eyeViews map only while eye mode is on.
        assertEquals(!eye, XmAp.instance.eyeViews.containsKey(reader));

        basic.viewSetItem.performClick();
        boolean keys = SheetReadArgu.getInstance().getCanKeyTurn();
        basic.targetView.audioModifierView.performClick();
        assertEquals(!keys, SheetReadArgu.getInstance().getCanKeyTurn());
        // If keys started on, the first click turned them off, so a second click restores them;
        // either way volume keys end up enabled for the page turn below.
        if (keys) {
            basic.targetView.audioModifierView.performClick();
        }
        tapMiddle(content);
        assertNotEquals(View.VISIBLE, basic.getVisibility());
        assertEquals(RoofStyle.ROOF_TT, reader.barStyler.style);
        // With the bars hidden, the styler must be in ROOF_TT with the navigation bar hidden.
        assertTrue(reader.barStyler.config.hideNavBar);

        int page = reader.pageDisplayer.pageIndex;
        // onKeyDown must return true, meaning the reader consumed the volume key as a page turn.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        finishTurn(content);
        assertEquals(page + 1, reader.pageDisplayer.pageIndex);
    }

    /** Add a bookmark from the more menu, jump to it, delete one, delete all. */
    @Test
    public void bookmarksAddJumpDeleteAndDeleteAll() throws Exception {
        XmActivity reader = openReader();
        XmSetBasic basic = reader.findViewById(R.id.xmSetBase);
        // The book id used to look up bookmarks from the store.
        String id = ((ReadPresenter) reader.presenter).getSheet()._id;
        tapMiddle(reader.findViewById(R.id.xmPageContent));
        // Moves to chapter index 1 so that the first bookmark lands there.
        basic.xiaWordView.performClick();
        idle(500);
        openMoreMenu(reader).findViewById(R.id.markOfThisPage).performClick();
        assertEquals(1, XmSheetMarkInstru.findSheetMark(id).size());
        assertEquals(1, (int) XmSheetMarkInstru.findSheetMark(id).get(0).getChapterIndex());
        // Back to chapter 0 for a second bookmark, which gives two in total.
        basic.shangWordView.performClick();
        idle(500);
        openMoreMenu(reader).findViewById(R.id.markOfThisPage).performClick();

        tapMiddle(reader.findViewById(R.id.xmPageContent));
        basic.catItemView.performClick();
        idle(1000);
        // Page 1 of the side pager lists the bookmarks.
        reader.menuPager.setCurrentItem(1);
        idle(500);
        assertEquals(2, reader.markListView.getChildCount());
        assertEquals(View.VISIBLE, reader.deleteHoleView.getVisibility());
        // Clicking row 1 must jump to chapter 1 and close the side menu.
        reader.markListView.getChildAt(1).performClick();
        idle(1000);
        assertEquals(1, reader.pageDisplayer.chapterIndex);
        assertFalse(reader.leftMenu.open);

        // The per-row delete removes one bookmark, and delete-all then empties the store and the
        // adapter.
        reader.markListView.getChildAt(0).findViewById(R.id.bookMarkRem).performClick();
        idle(500);
        assertEquals(1, XmSheetMarkInstru.findSheetMark(id).size());
        reader.deleteHoleView.performClick();
        idle(500);
        assertEquals(0, XmSheetMarkInstru.findSheetMark(id).size());
        assertEquals(0, reader.bookMarkAdapter.getItemCount());
        assertEquals(View.VISIBLE, reader.noBeansView.getVisibility());
    }

    /** Auto-scroll starts from the settings, pauses in the menu, takes a speed, resumes, stops. */
    @Test
    public void autoScrollStartPauseSpeedResumeAndStop() throws Exception {
        XmActivity reader = openReader();
        XmContent content = reader.findViewById(R.id.xmPageContent);
        XmSetBasic basic = reader.findViewById(R.id.xmSetBase);
        tapMiddle(content);
        basic.viewSetItem.performClick();
        // Starts auto-scroll from the settings panel; the static autoScrolling flag and the
        // animator both show it running.
        basic.targetView.findViewById(R.id.wordXmSpeed).performClick();
        assertTrue(XmActivity.autoScrolling);
        assertTrue(reader.scrollAnimator.isRunning());

        // The menu slides away and the bar runs to the end of the page (the animator's frames
        // finish at once under Robolectric); then the page turns and the bar starts again.
        int page = reader.pageDisplayer.pageIndex;
        // Up to eight rounds of 500 ms plus computeScroll, stopping as soon as the page index
        // changes.
        for (int i = 0; i < 8 && reader.pageDisplayer.pageIndex == page; i++) {
            idle(500);
            content.computeScroll();
        }
        assertEquals(page + 1, reader.pageDisplayer.pageIndex);
        assertTrue(reader.scrollAnimator.isRunning());

        // A tap while scrolling pauses the animator and shows the speed panel without closing it.
        tap(content);
        assertTrue(reader.scrollAnimator.isPaused());
        assertEquals(View.VISIBLE, basic.speedView.getVisibility());
        SeekBar speedBar = basic.speedView.findViewById(R.id.speedXmBar);
        // Progress 100 stores a speed of 10000, which is also the animator's duration.
        speedBar.setProgress(100);
        shadowOf(speedBar).getOnSeekBarChangeListener().onStopTrackingTouch(speedBar);
        assertEquals(10000, SheetReadArgu.getInstance().getAutoScrollSpeed());
        assertEquals(10000, reader.scrollAnimator.getDuration());

        // A second tap resumes the animator; after one second a third tap brings back the panel,
        // whose off control ends auto-scroll.
        tap(content);
        assertTrue(reader.scrollAnimator.isRunning() && !reader.scrollAnimator.isPaused());
        idle(1000);
        tap(content);
        basic.speedView.findViewById(R.id.speedOff).performClick();
        assertFalse(XmActivity.autoScrolling);
    }

    /** The more menu: about the book opens its detail screen, report mails the address. */
    @Test
    public void moreMenuAboutTheBookAndReportByMail() throws Exception {
        XmActivity reader = openReader();
        String id = ((ReadPresenter) reader.presenter).getSheet()._id;
        openMoreMenu(reader).findViewById(R.id.infoOfTheXm).performClick();
        // About the book starts SituationActivity with the book id in the AUTHOR_SITUATION extra.
        Intent about = shadowOf(reader).getNextStartedActivity();
        assertEquals(SituationActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(id, about.getStringExtra("AUTHOR_SITUATION"));

        openMoreMenu(reader).findViewById(R.id.thisPaperHasQues).performClick();
        // Report wraps a SENDTO mailto: intent in a chooser, addressed to the app's configured
        // mail address, with the book name at the end of the subject.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", String.valueOf(mail.getData()));
        assertEquals(reader.getString(R.string.the_dest_mail_xm), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("山居"));
        // any mail app that takes mailto: can write it
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        // Registers an activity with a SENDTO mailto filter so the mail intent resolves to at
        // least one app.
        shadowOf(reader.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(reader.getPackageManager()).addIntentFilterForActivity(mailApp, sendTo);
        assertFalse(reader.getPackageManager().queryIntentActivities(mail, 0).isEmpty());
        // After the actions run, the more menu dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
