/*
 * Calls each XmFar request family and checks the parsed result. The fetch helper subscribes on the
 * io scheduler and delivers on the main thread into a Got recorder. It then waits until either a
 * value or an error has arrived. The tests cover book detail, chapter list and text, search, paged
 * category and tag lists, a list read from assets, an HTTP 404 and an unreachable port.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.ChowtRest;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.XmSheetBase;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmObs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Each XmFar call family against the server stand-in, subscribed as the presenters do
 * (io thread, then the main thread, into an XmObs), plus a bundled list and the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** What an XmObs received. */
    private static final class Got<T> extends XmObs<T> {
        /**
         * Keeps the last onNext item and stays null until one arrives, which fetch uses as its
         * signal to stop waiting.
         */
        T value;
        /**
         * Set only by onError; stays null on success.
         */
        Throwable error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    private static <T> Got<T> fetch(Observable<T> call) {
        Got<T> got = new Got<>();
        // Delivery goes through the main thread, so the Got fields are written there.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(got);
        // Either field becoming non-null ends the wait.
        TestWait.until("an answer", () -> got.value != null || got.error != null);
        return got;
    }

    @Before
    public void pointAtStandIn() throws Exception {
        TestServer.ensure();
        TestApp.resetApp();
    }

    /** Book detail (bookinfo/{id}). */
    @Test
    public void detailOfABook() {
        Got<XmSheetBase> got = fetch(XmFar.getXmFar().loadSituationById("nb2001"));
        assertNull(got.error);
        assertEquals("长安月下", got.value.data.xsName);
        assertEquals("苏晚", got.value.data.xsAuthor);
    }

    /** Chapter list (audiolist/{id}), then the first chapter's text on its signed URL. */
    @Test
    public void chapterListThenChapterText() {
        Got<SheetWordBase> list = fetch(XmFar.getXmFar().loadSituationItems("nb1001"));
        assertNull(list.error);
        assertEquals(3, list.value.data.chapterCon.size());
        WordConsole first = list.value.data.chapterCon.get(0);
        // The chapter URL is the list's base chapterUrl with the chapter's num appended.
        String url = list.value.data.chapterUrl + first.num;

        // The text's title must match the title from the chapter list.
        Got<WordVector> text = fetch(XmFar.getXmFar().loadSituationFst(url));
        assertNull(text.error);
        assertEquals(first.tit, text.value.chapter.title);
        assertTrue(text.value.chapter.body.length() > 50);
    }

    /** Search: results for a word, and the suggestions while typing. */
    @Test
    public void searchResultsAndSuggestions() {
        Got<BaseSheet> result = fetch(XmFar.getXmFar().loadSituationPrefer("灵医"));
        assertEquals(1, result.value.data.size());
        assertEquals("nb1002", result.value.data.get(0)._id);

        Got<SeekBond> mind = fetch(XmFar.getXmFar().seekResponseSheet("星光"));
        assertTrue(mind.value.data.contains("星光与你"));
    }

    /** Category and tag lists page by offset (1-based) and limit, in the chosen sort. */
    @Test
    public void categoryAndTagListsPage() {
        XmFar far = XmFar.getXmFar();
        // Limit 1 gives one book per page: offset 1 returns the first book, offset 2 the second,
        // and offset 3 an empty page.
        assertEquals("nb1001", fetch(far.attachGroys(0, "hotplay", "", "", 1, 1)).value.data.get(0)._id);
        assertEquals("nb1002", fetch(far.attachGroys(0, "hotplay", "", "", 2, 1)).value.data.get(0)._id);
        assertTrue(fetch(far.attachGroys(0, "hotplay", "", "", 3, 1)).value.data.isEmpty());
        // The first argument 1 together with a category filter returns a different first book from
        // the unfiltered list.
        assertEquals("nb2001", fetch(far.attachGroys(1, "hotplay", "古言", "", 1, 20)).value.data.get(0)._id);

        GoryBase tag = fetch(far.attachTiny(0, "score", "热血", 1, 20)).value;
        assertEquals(2, tag.data.size());
        assertEquals("nb1001", tag.data.get(0)._id);
    }

    /** A bundled list (restman0.json) read from the assets. */
    @Test
    public void bundledRestList() {
        // Comes from the bundled asset file, so no server answer is involved.
        ChowtRest rest = fetch(XmFar.getXmFar().attachRest(1, 0)).value;
        assertEquals("nb1001", rest.data.get(0)._id);
        assertEquals("青云剑途", rest.data.get(0).book_name);
    }

    /** A 404 and a dead server both reach the subscriber's onError. */
    @Test
    public void notFoundAndDeadServerReachOnError() throws Exception {
        Got<XmSheetBase> missing = fetch(XmFar.getXmFar().loadSituationById("nb9999"));
        // A 404 reaches onError as Retrofit's HttpException, which carries the status code.
        assertEquals(404, ((HttpException) missing.error).code());

        int freePort;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        String base = System.getProperty("nicebook.base");
        // The base URL is taken from the nicebook.base system property, and the old value is
        // restored in finally.
        System.setProperty("nicebook.base", "http://127.0.0.1:" + freePort + "/");
        try {
            Got<GoryBase> dead = fetch(XmFar.getXmFar().attachGroys(0, "hotplay", "", "", 1, 20));
            // A connection failure arrives in onError as an IOException rather than an HTTP error.
            assertTrue(dead.error instanceof java.io.IOException);
        } finally {
            System.setProperty("nicebook.base", base);
        }
    }
}
