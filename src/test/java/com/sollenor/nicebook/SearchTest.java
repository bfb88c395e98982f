package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.ChowkSheet;
import com.sollenor.nicebook.normalkit.XmRoot;

import org.junit.Before;

import app.presenter.SeekPresenter;
import app.text.TextFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/** Search (SeekActivity), opened from the shelf tab's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // The search, suggestions, hot tags and "may like" list all come from this server, so it
        // must be up before any screen is built.
        TestServer.ensure();
        TestApp.resetApp();
        XmRoot.setScoreGived(System.currentTimeMillis());
    }

    /** Taps the shelf's search button and builds the screen it starts; waits for the "may like" list. */
    private static SeekActivity openSearch() {
        return openSearchScreen().get();
    }

    /** The same, as the screen's controller, so that a test can close it. */
    private static ActivityController<SeekActivity> openSearchScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rowOfSeek).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SeekActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SeekActivity> seek = Robolectric.buildActivity(SeekActivity.class, intent).setup();
        RecyclerView mayLike = seek.get().findViewById(R.id.seekMayLikes);
        // Only a screen that has received its first server reply is handed back, so the tests
        // start from a loaded screen.
        TestWait.until("may like list", () -> mayLike.getChildCount() > 0);
        return seek;
    }

    private static void search(SeekActivity seek, String word) {
        EditText box = seek.findViewById(R.id.seekEte);
        // Setting the text alone only brings up suggestions, as typedPrefixShowsSuggestions shows;
        // the search runs on the editor action below.
        box.setText(word);
        // the keyboard's action key, as the box's imeOptions make it
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    private static RecyclerView results(SeekActivity seek) {
        return seek.findViewById(R.id.seekResponses);
    }

    /** Results for a matching word open the detail screen; a word matching nothing shows the empty state. */
    @Test
    public void searchShowsResultsOrTheEmptyState() {
        // Opens the result gate. Without it the reply arrives but the list stays empty, as
        // resultGateHidesResultsOnFirstRun shows.
        XmRoot.setSeekTag(-1);
        SeekActivity seek = openSearch();
        assertTrue("hot tags", ((ViewGroup) seek.findViewById(R.id.seekHeatSigns)).getChildCount() > 0);

        search(seek, "青云");
        TestWait.until("results", () -> results(seek).getChildCount() > 0);
        View row = results(seek).getChildAt(0);
        // Titles are shown in the chosen script, so the expected title goes through the same
        // converter.
        assertEquals(TextFormat.localizeChinese("青云剑途"), ((TextView) row.findViewById(R.id.preferTIt)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(seek).getNextStartedActivity();
        assertEquals(SituationActivity.class.getName(), detail.getComponent().getClassName());
        // nb1001 is the id the server gives 青云剑途; the detail screen receives it under this key.
        assertEquals("nb1001", detail.getStringExtra("AUTHOR_SITUATION"));

        // a result without an intro shows none of the book shown before in its row
        ChowkSheet bare = new ChowkSheet();
        bare._id = "nb1003";
        bare.xsName = "无名";
        BaseSheet noIntro = new BaseSheet();
        noIntro.data = new ArrayList<>(Collections.singletonList(bare));
        seek.showPrefer(noIntro);
        // Waits for the first row to show the new book before reading its intro, so the check is
        // made on the row that held 青云剑途's intro.
        TestWait.until("rebound", () -> TextFormat.localizeChinese("无名").equals(((TextView) results(seek).getChildAt(0).findViewById(R.id.preferTIt)).getText().toString()));
        assertEquals("", ((TextView) results(seek).getChildAt(0).findViewById(R.id.xmScriptDesc)).getText().toString());

        search(seek, "无此书名");
        TestWait.until("empty state", () -> emptyShown(seek));
        // The results list is hidden, not just emptied.
        assertEquals(View.GONE, results(seek).getVisibility());
    }

    private static boolean emptyShown(SeekActivity seek) {
        // Null while the empty view is not in the hierarchy; isShown also needs every ancestor
        // visible.
        View empty = seek.findViewById(R.id.text_no_da);
        return empty != null && empty.isShown();
    }

    /** Without the prefs that open it, the result gate keeps the server's results from the list on first run. */
    @Test
    public void resultGateHidesResultsOnFirstRun() {
        SeekActivity seek = openSearch();
        search(seek, "青云");
        // Waits on the presenter's reply, because with the gate closed the list never fills.
        TestWait.until("result reply", () -> ((SeekPresenter) seek.presenter).sheet != null);
        assertEquals(1, ((SeekPresenter) seek.presenter).sheet.data.size());
        assertEquals(0, seek.ponsAdapter.getItemCount());
        assertEquals(0, results(seek).getChildCount());
    }

    /** Search left while a search and its suggestions are on the way, answered or failing, takes no reply afterwards. */
    @Test
    public void searchLeftWhileLoadingTakesNoLateReply() {
        ActivityController<SeekActivity> answered = openSearchScreen();
        search(answered.get(), "青云");
        // Destroyed right after the search is sent, before any reply can arrive.
        answered.pause().stop().destroy();
        // Gives a late reply time to land. The test passes as long as nothing throws after the
        // screen is gone.
        TestWait.aSecond();

        ActivityController<SeekActivity> failing = openSearchScreen();
        String base = System.getProperty("nicebook.base");
        // Loopback port 1, so this search fails instead of being answered.
        System.setProperty("nicebook.base", "http://127.0.0.1:1/");
        try {
            search(failing.get(), "长安");
            failing.pause().stop().destroy();
            TestWait.aSecond();
        } finally {
            // Restored so later tests reach the test server again.
            System.setProperty("nicebook.base", base);
        }
    }

    /** A search is kept in the history, shown again on the next visit, and cleared. */
    @Test
    public void historyIsKeptAndCleared() {
        SeekActivity seek = openSearch();
        ViewGroup history = seek.findViewById(R.id.seekSigns);
        assertEquals(0, history.getChildCount());
        search(seek, "长安");
        seek.finish();

        SeekActivity again = openSearch();
        ViewGroup kept = again.findViewById(R.id.seekSigns);
        assertEquals(1, kept.getChildCount());
        // History keeps the word as typed, not converted to the current script.
        assertEquals("长安", ((TextView) kept.getChildAt(0)).getText().toString());

        again.findViewById(R.id.seekCleanEdt).performClick();
        assertEquals(0, kept.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.seekBeforeReverse).getVisibility());
        // A fresh screen still shows none, so the clear reaches the stored history and not only
        // the view.
        assertEquals(0, openSearch().<ViewGroup>findViewById(R.id.seekSigns).getChildCount());
    }

    /** Typing a prefix shows the server's suggestions; tapping one searches it. */
    @Test
    public void typedPrefixShowsSuggestions() {
        XmRoot.setSeekTag(-1);
        SeekActivity seek = openSearch();
        EditText box = seek.findViewById(R.id.seekEte);
        // No editor action: the suggestions come from typing alone.
        box.setText("都市");
        RecyclerView suggestions = seek.findViewById(R.id.seekTrack);
        TestWait.until("suggestion", () -> suggestions.isShown() && suggestions.getChildCount() > 0);
        View first = suggestions.getChildAt(0);
        assertEquals(TextFormat.localizeChinese("都市灵医"), ((TextView) first.findViewById(R.id.seekSugTit)).getText().toString());

        first.performClick();
        TestWait.until("results", () -> results(seek).getChildCount() > 0);
        // The box gets the suggestion's raw title, not its converted display form.
        assertEquals("都市灵医", box.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
