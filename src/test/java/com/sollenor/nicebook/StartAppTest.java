/*
 * Checks the cold start: the application's onCreate has run, and MainActivity comes up on the
 * first of four pager tabs with the footer shown and a first-run preference stored. It then prints
 * the visible texts and draws the decor view into target/screenshots/start.png, which relies on
 * the native graphics mode set on the class.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.normalkit.XmShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): Robolectric creates XmAp from the manifest, then the launcher MainActivity is
 * built and resumed. Prints the texts the screen shows and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Before
    public void freshApp() throws Exception {
        TestApp.resetApp();
    }

    @Test
    public void appStartsOnTheShelfTabBehindTheFooter() throws Exception {
        // Robolectric creates the application from the manifest before the test body, so instance
        // is set before any activity is built.
        assertNotNull("XmAp.onCreate ran", XmAp.instance);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during startup, so the pager and footer reflect them.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = main.findViewById(R.id.xmChowkVp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.chowkFopter).isShown());
        assertTrue("first run time stored", XmShared.getXmShared().preferences.contains("SCORE_GIVED"));

        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen texts: " + texts);
        // The decor must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // A relative path, resolved against the working directory of the test run.
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect; compress returns false if
            // writing fails.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when any ancestor is hidden, so whole hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts are collected depth-first, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
