/*
 * Drives the store tab, the category tab and the screens they open (category lists, rankings,
 * "more" lists and tag lists) by building activities in Robolectric and walking their views. Rows
 * are counted by shown(), which forces a layout at a fixed size, and clicked through clickItem,
 * which fires the first view in the row that has a click listener; started intents are then
 * checked by their extras. Pager pages are reached through their adapters and loads are awaited
 * with TestWait. Network failure is caused by changing the nicebook.base system property, which is
 * restored in finally.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.GoryActivity;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.RestActivity;
import com.sollenor.nicebook.activitys.RowActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.TinyActivity;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.snippet.ChowkClassicFragment;
import com.sollenor.nicebook.snippet.ChowkFragment;
import com.sollenor.nicebook.snippet.GoryFragment;
import com.sollenor.nicebook.snippet.TinyFragment;

import app.presenter.GoryPresenter;
import app.presenter.TinyListPresenter;
import app.presenter.RestPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The store and category tabs: the store home, the category grids, a category's book
 * lists against the server stand-in, the rankings, the rest lists and the tag lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void freshApp() throws Exception {
        TestApp.resetApp();
    }

    @Test
    public void storeHomeShowsItsSectionsAndABookTapOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.chowkFopter)).getChildAt(1).performClick();
        ViewPager tabs = main.findViewById(R.id.xmChowkVp);
        assertEquals(1, tabs.getCurrentItem());
        View store = find(main, ChowkFragment.class).getView();

        // minChowkViews1 is the first section list on the store's first page.
        RecyclerView heat = pageView(store, R.id.chowkVies, 0).findViewById(R.id.minChowkViews1);
        TestWait.until("store sections", () -> shown(main, heat) > 0);
        clickItem(heat, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SituationActivity.class.getName(), detail.getComponent().getClassName());
        // Books from the first page carry ids starting with nb1; the other page, checked below,
        // gives nb2.
        assertTrue(detail.getStringExtra("AUTHOR_SITUATION").startsWith("nb1"));

        // The tab strip's second title turns the pager to the other gender's section page.
        clickText(store.findViewById(R.id.chowkPoints), main.getString(R.string.girls_of));
        // The inner pager of the store, separate from the main tab pager.
        ViewPager pages = store.findViewById(R.id.chowkVies);
        assertEquals(1, pages.getCurrentItem());
        RecyclerView other = pageView(store, R.id.chowkVies, 1).findViewById(R.id.minChowkViews1);
        TestWait.until("other section", () -> shown(main, other) > 0);
        clickItem(other, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("AUTHOR_SITUATION").startsWith("nb2"));
    }

    @Test
    public void categoryGridsOpenTheCategoryListOfTheirGender() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.chowkFopter)).getChildAt(2).performClick();
        View classic = find(main, ChowkClassicFragment.class).getView();

        RecyclerView male = pageView(classic, R.id.chowkClassicViews, 0).findViewById(R.id.minClassic1);
        TestWait.until("male categories", () -> shown(main, male) > 0);
        clickItem(male, 0);
        Intent gory = shadowOf(main).getNextStartedActivity();
        assertEquals(GoryActivity.class.getName(), gory.getComponent().getClassName());
        assertEquals("玄幻", gory.getStringExtra("GORY_KEY"));
        // The first page's categories start the list with GORY_SX true.
        assertTrue(gory.getBooleanExtra("GORY_SX", false));

        clickText(classic.findViewById(R.id.chowkClassicPoints), main.getString(R.string.girls_of));
        RecyclerView female = pageView(classic, R.id.chowkClassicViews, 1).findViewById(R.id.minClassic1);
        TestWait.until("female categories", () -> shown(main, female) > 0);
        clickItem(female, 0);
        gory = shadowOf(main).getNextStartedActivity();
        assertEquals("古言", gory.getStringExtra("GORY_KEY"));
        // The default true is passed so the check fails unless the extra is really present and
        // false.
        assertFalse(gory.getBooleanExtra("GORY_SX", true));
    }

    @Test
    public void categoryListSortsLoadsMoreAndOpensABook() throws Exception {
        TestServer.ensure();
        GoryActivity gory = Robolectric.buildActivity(GoryActivity.class, goryIntent("玄幻")).setup().get();
        List<GoryFragment> pages = fragments(gory, GoryFragment.class);
        // GoryActivity holds four list pages, one per sort tab.
        assertEquals(4, pages.size());
        RecyclerView hot = pages.get(0).getView().findViewById(R.id.goryViews);
        // Exactly one book on the first page.
        TestWait.until("first page", () -> shown(gory, hot) == 1);

        // Load more asks for the next offset: the book is not sent again, and the list stays.
        pullUp(pages.get(0).getView().findViewById(R.id.goryRefresh));
        // The presenter's loading flag and last page are read to tell when the load-more answer is
        // in.
        GoryPresenter presenter = (GoryPresenter) pages.get(0).presenter;
        TestWait.until("the page after the first", () -> !presenter.loading && presenter.gory.data.isEmpty());
        // An empty next page leaves the one book in place instead of clearing the list.
        assertEquals(1, hot.getAdapter().getItemCount());
        assertTrue(hot.isShown());

        // gory2 turns the pager to page 1 and marks itself selected.
        gory.findViewById(R.id.gory2).performClick();
        assertEquals(1, ((ViewPager) gory.findViewById(R.id.rowViews)).getCurrentItem());
        assertTrue(gory.findViewById(R.id.gory2).isSelected());
        RecyclerView score = pages.get(1).getView().findViewById(R.id.goryViews);
        TestWait.until("score page", () -> shown(gory, score) == 1);
        clickItem(score, 0);
        Intent detail = shadowOf(gory).getNextStartedActivity();
        assertEquals(SituationActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("AUTHOR_SITUATION").startsWith("nb1"));
    }

    @Test
    public void aFailedCategoryListRetriesAndFallsBackToItsCachedFirstPage() throws Exception {
        String base = TestServer.ensure();
        // Changed before the activity is built, so its first request goes to this base and the
        // error view appears.
        System.setProperty("nicebook.base", "http://127.0.0.1:9/");
        try {
            GoryActivity gory = Robolectric.buildActivity(GoryActivity.class, goryIntent("都市")).setup().get();
            GoryFragment hot = fragments(gory, GoryFragment.class).get(0);
            // The retry view is added only on failure, so the wait also checks that it exists
            // before checking isShown.
            TestWait.until("error view", () -> hot.getView().findViewById(R.id.xmTryAgain) != null
                    && hot.getView().findViewById(R.id.xmTryAgain).isShown());
            // Restored before the retry, so the retried request succeeds and its first page is
            // kept.
            System.setProperty("nicebook.base", base);
            hot.getView().findViewById(R.id.xmTryAgain).performClick();
            RecyclerView list = hot.getView().findViewById(R.id.goryViews);
            TestWait.until("retried list", () -> shown(gory, list) == 1);

            // The network fails again: the first page kept from the last answer is shown.
            System.setProperty("nicebook.base", "http://127.0.0.1:9/");
            // A fresh activity while requests fail again; the one row shown must come from the
            // first page kept by the retry above.
            GoryActivity again = Robolectric.buildActivity(GoryActivity.class, goryIntent("都市")).setup().get();
            RecyclerView cached = fragments(again, GoryFragment.class).get(0).getView().findViewById(R.id.goryViews);
            TestWait.until("cached list", () -> shown(again, cached) == 1);
        } finally {
            // The property is shared by the whole process, so it is restored even when an
            // assertion fails.
            System.setProperty("nicebook.base", base);
        }
    }

    /** A category list or ranking closed while its page is on the way takes no reply afterwards. */
    @Test
    public void listsClosedWhileLoadingTakeNoLateReply() throws Exception {
        TestServer.ensure();
        ActivityController<GoryActivity> gory = Robolectric.buildActivity(GoryActivity.class, goryIntent("玄幻")).setup();
        GoryFragment hot = fragments(gory.get(), GoryFragment.class).get(0);
        RecyclerView list = hot.getView().findViewById(R.id.goryViews);
        TestWait.until("first page", () -> shown(gory.get(), list) == 1);
        // the retry: the cached first page and the server's answer are both on the way
        GoryFragment.requestFirstPage(hot);
        // The activity is destroyed while both answers are pending.
        gory.pause().stop().destroy();
        // Gives the late answers time to arrive after the destroy; the test passes if nothing
        // throws.
        TestWait.aSecond();

        ActivityController<RowActivity> row = Robolectric.buildActivity(RowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RowActivity.class)).setup();
        View male = pageView(row.get().getWindow().getDecorView(), R.id.rowViews, 0);
        TestWait.until("hot rank", () -> shown(row.get(), male.findViewById(R.id.goryViews)) > 0);
        // rowBegin2 starts a new ranking load just before the screen is destroyed.
        male.findViewById(R.id.rowBegin2).performClick();
        row.pause().stop().destroy();
        TestWait.aSecond();

        // a "more" list and a tag list closed while they load again
        ActivityController<RestActivity> rest = Robolectric.buildActivity(RestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RestActivity.class).putExtra("REST_YE", 4).putExtra("REST_SX", 1)).setup();
        ActivityController<TinyActivity> tiny = Robolectric.buildActivity(TinyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TinyActivity.class).putExtra("STICK_TG", "甜宠").putExtra("STICK_QUALITY", false)).setup();
        TinyFragment tags = find(tiny.get(), TinyFragment.class);
        TestWait.until("both lists", () -> shown(rest.get(), rest.get().findViewById(R.id.restItems)) > 0
                && shown(tiny.get(), tags.getView().findViewById(R.id.goryViews)) > 0);
        ((RestPresenter) rest.get().presenter).loadRest(4, 1);
        TinyFragment.reload(tags);
        rest.pause().stop().destroy();
        tiny.pause().stop().destroy();
        TestWait.aSecond();
    }

    @Test
    public void ranksRestListsAndTagListsOpenTheirBooks() throws Exception {
        RowActivity row = Robolectric.buildActivity(RowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RowActivity.class)).setup().get();
        View male = pageView(row.getWindow().getDecorView(), R.id.rowViews, 0);
        RecyclerView ranks = male.findViewById(R.id.goryViews);
        TestWait.until("hot rank", () -> shown(row, ranks) > 0);
        male.findViewById(R.id.rowBegin2).performClick();
        // rowBegin2 selects the second ranking, and the explanation text becomes entry 1 of
        // xm_row_roof.
        assertTrue(male.findViewById(R.id.rowBegin2).isSelected());
        assertEquals(row.getResources().getStringArray(R.array.xm_row_roof)[1],
                ((TextView) male.findViewById(R.id.rowExplan)).getText().toString());
        TestWait.until("score rank", () -> shown(row, ranks) > 0);
        clickItem(ranks, 0);
        assertTrue(shadowOf(row).getNextStartedActivity().getStringExtra("AUTHOR_SITUATION").startsWith("nb1"));
        row.findViewById(R.id.rowTab2).performClick();
        // rowTab2 turns the ranking pager to page 1.
        assertEquals(1, ((ViewPager) row.findViewById(R.id.rowViews)).getCurrentItem());

        // The "more" list of the first store section, as MinChowkFragment starts it.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), RestActivity.class)
                .putExtra("REST_YE", 4).putExtra("REST_SX", 1).putExtra("REST_TIT", "新书");
        RestActivity rest = Robolectric.buildActivity(RestActivity.class, more).setup().get();
        RecyclerView restItems = rest.findViewById(R.id.restItems);
        TestWait.until("rest list", () -> shown(rest, restItems) > 0);
        clickItem(restItems, 0);
        assertTrue(shadowOf(rest).getNextStartedActivity().getStringExtra("AUTHOR_SITUATION").startsWith("nb2"));
        // an entry that comes without an intro shows an empty one
        ChowtData bare = new ChowtData();
        bare._id = "nb2003";
        bare.book_name = "无名";
        ChowtRest noIntro = new ChowtRest();
        noIntro.data = new java.util.ArrayList<>(java.util.Collections.singletonList(bare));
        // Called directly on the test thread, so the list updates without a network round trip.
        rest.showRest(noIntro);
        assertEquals(1, shown(rest, restItems));
        // The intro view shows an empty string, not null text or old text.
        assertEquals("", ((TextView) restItems.getChildAt(0).findViewById(R.id.xmSheetInfos)).getText().toString());

        // A tag's books come from the server; load more asks past them and keeps the list.
        TestServer.ensure();
        Intent tag = new Intent(RuntimeEnvironment.getApplication(), TinyActivity.class)
                .putExtra("STICK_TG", "甜宠").putExtra("STICK_QUALITY", false);
        TinyActivity tiny = Robolectric.buildActivity(TinyActivity.class, tag).setup().get();
        TinyFragment tags = find(tiny, TinyFragment.class);
        RecyclerView tagged = tags.getView().findViewById(R.id.goryViews);
        // The tag's first page holds two books.
        TestWait.until("tag list", () -> shown(tiny, tagged) == 2);
        pullUp(tags.getView().findViewById(R.id.goryRefresh));
        TinyListPresenter tagPresenter = (TinyListPresenter) tags.presenter;
        TestWait.until("the page after the first", () -> !tagPresenter.loading && tagPresenter.sheetData.data.isEmpty());
        assertTrue(tagged.isShown());
        // The empty next page leaves both books in place.
        assertEquals(2, tagged.getAdapter().getItemCount());
        clickItem(tagged, 1);
        assertTrue(shadowOf(tiny).getNextStartedActivity().getStringExtra("AUTHOR_SITUATION").startsWith("nb2"));
    }

    /** The user's pull past the list's end: the refresh layout runs its load-more. */
    private static void pullUp(SmartRefreshLayout refresh) {
        // autoLoadMore returns true when the load starts; idling two seconds runs the delayed
        // main-looper tasks that deliver it.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent goryIntent(String key) {
        // The same key is sent as both GORY_KEY and GORY_T, with GORY_SX true, as the first-page
        // category tap sends.
        return new Intent(RuntimeEnvironment.getApplication(), GoryActivity.class)
                .putExtra("GORY_KEY", key).putExtra("GORY_T", key).putExtra("GORY_SX", true);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // The first match in the activity's fragment order; fragments() fails when none match.
        return fragments(activity, type).get(0);
    }

    private static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        // Only the activity's own FragmentManager is searched, so fragments held in child managers
        // are not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        assertFalse("no " + type.getSimpleName(), found.isEmpty());
        return found;
    }

    /** The view of page i of a ViewPager whose pages are fragments. */
    private static View pageView(View root, int pagerId, int i) {
        ViewPager pager = root.findViewById(pagerId);
        // instantiateItem returns the page's fragment, adding it if the adapter had not; the
        // assertion requires its view to exist already.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        assertNotNull(page.getView());
        return page.getView();
    }

    /** Lays the window out and returns how many rows the list shows. */
    private static int shown(Activity activity, RecyclerView list) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView lay out rows for data
        // that arrived since the last frame.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Returns 0 while no adapter is set, so waits keep polling until one is.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private static void clickItem(RecyclerView list, int position) {
        // getChildAt counts laid-out views from the top, not adapter positions; they match only
        // while the list is scrolled to the top.
        View item = list.getChildAt(position);
        assertNotNull("row " + position, item);
        assertTrue("row " + position + " clicks", clickFirst(item));
    }

    private static boolean clickFirst(View view) {
        // Depth-first: a view with a listener is clicked and its children are skipped;
        // performClick returns true when a listener ran.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickText(View root, String text) {
        // Matches the exact text; when root is not a match it must be a group, and the search
        // descends only into the child that contains the text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            assertTrue(root.performClick());
            return;
        }
        assertTrue(root instanceof ViewGroup);
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (contains(child, text)) {
                clickText(child, text);
                return;
            }
        }
        // No child holds the text, so the tab is missing.
        throw new AssertionError("no tab " + text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            // A TextView counts only on an exact text match, and other leaf views never match.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
