/*
 * Checks small helpers under Robolectric with native graphics: MD5 digests, array copies of
 * collections, comparator singletons, trie nodes, path-building drawables, the EPUB loader reading
 * a ZIP written at test time, tab position extrapolation and a logger that queues events. Each
 * test builds its own inputs. freshApp resets app state before every test, and the TemporaryFolder
 * rule gives each test its own files and deletes them afterwards. Native graphics mode lets the
 * Canvas drawing and the Path bounds read in the drawable test come from real graphics code.
 */
package com.sollenor.nicebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.sollenor.nicebook.sdcardlib.MD5;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.slf4j.helpers.SubstituteLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.collections.CollectionArrays;
import app.draw.ArrowDrawable;
import app.indicator.PositionDataInterpolator;
import app.logging.LogEvent;
import app.logging.QueuingLogger;
import app.order.NaturalOrder;
import app.order.ReverseOrder;
import app.text.TrieNode;
import app.trie.Trie;
import epub.parser.EpubBookLoader;
import loading.SpinnerDrawable;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.service.MediatypeService;

/** MD5 and the library-like helpers with real logic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    /**
     * Resets app state before each test, so the helpers do not see anything left by an earlier
     * test class.
     */
    @Before
    public void freshApp() throws Exception {
        TestApp.resetApp();
    }

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so book.epub and
     * broken.epub never collide between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5OfAStringAndOfAnImportedFile() {
        // Digests come back as 32 lowercase hex characters, and a null input gives an empty string
        // instead of throwing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.INSTANCE.doMd5("abc"));
        assertEquals("5444c9d6b9082aba9e3d5cb955f2f377", MD5.INSTANCE.doMd5("青云剑途"));
        assertEquals("", MD5.INSTANCE.doMd5(null));
        // an imported file's id: the middle 16 digits of its path's digest
        assertEquals("ef28e1656cacc287", MD5.INSTANCE.doMd5Middle("/storage/emulated/0/Download/book.txt"));
    }

    /**
     * A collection whose size() is fixed by the caller and need not match what its iterator
     * yields, so toArray can be fed a wrong size hint in either direction.
     */
    private static Collection<Object> reporting(int size, List<Object> items) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return items.iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void toArrayHoldsExactlyWhatTheIteratorYields() {
        List<Object> five = Arrays.asList(1, 2, 3, 4, 5);
        // The size hint says 2 but five items come, so the array must grow to all five; the next
        // case says 5 but only two come, so it must be trimmed to two. An empty collection returns
        // the shared EMPTY_ARRAY instance rather than a new array.
        assertArrayEquals(five.toArray(), CollectionArrays.INSTANCE.toArray(reporting(2, five)));
        assertArrayEquals(new Object[]{1, 2}, CollectionArrays.INSTANCE.toArray(reporting(5, Arrays.asList(1, 2))));
        assertArrayEquals(five.toArray(), CollectionArrays.INSTANCE.toArray(five));
        assertSame(CollectionArrays.INSTANCE.getEMPTY_ARRAY(), CollectionArrays.INSTANCE.toArray(Collections.emptyList()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void naturalAndReverseOrder() {
        // Raw List and Comparator casts let the singletons sort plain Strings; the unchecked
        // warnings they cause are suppressed above.
        List list = new ArrayList(Arrays.asList("b", "c", "a"));
        list.sort((Comparator) NaturalOrder.INSTANCE);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        list.sort((Comparator) ReverseOrder.INSTANCE);
        assertEquals(Arrays.asList("c", "b", "a"), list);
        // reversed() on either singleton returns the other singleton itself, not a wrapper around
        // it.
        assertSame(ReverseOrder.INSTANCE, NaturalOrder.INSTANCE.reversed());
        assertSame(NaturalOrder.INSTANCE, ReverseOrder.INSTANCE.reversed());
    }

    @Test
    public void trieNodesHoldTheKeyPath() {
        // Adding 头发 and then 头发了狂 makes the first key a prefix of the second. The node for 发 ends
        // a key (terminal, length 2, the characters from the root) yet still has one child on the
        // way to the longer key. The node for 头 ends no key, so its toString is the character
        // alone, while a terminal node appends a colon and its value.
        Trie trie = new Trie();
        trie.add("头发", "頭髮");
        trie.add("头发了狂", "頭發了狂");
        TrieNode<?> tou = (TrieNode<?>) trie.root.children.get('头');
        TrieNode<?> fa = (TrieNode<?>) tou.children.get('发');
        assertFalse(tou.terminal);
        assertEquals("头", tou.toString());
        assertTrue(fa.terminal);
        assertEquals(2, fa.length);
        assertEquals("发:頭髮", fa.toString());
        assertEquals(1, fa.children.size());
    }

    @Test
    public void drawablesFollowTheirBounds() {
        // The 300 by 300 bitmap only gives the canvas something to draw on; the checks read each
        // drawable's path bounds after draw, not pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        ArrowDrawable arrow = new ArrowDrawable();
        arrow.setBounds(0, 0, 225, 150);
        arrow.draw(canvas);
        RectF box = new RectF();
        arrow.mPath.computeBounds(box, true);
        assertEquals(new RectF(0, 0, 225, 150), box);
        // mPathWidth records the width, 225, that the current path was built for; this is what
        // changes when the next setBounds call rebuilds the path.
        assertEquals(225, arrow.mPathWidth);

        // a new size rebuilds the path
        arrow.setBounds(0, 0, 100, 100);
        arrow.draw(canvas);
        arrow.mPath.computeBounds(box, true);
        assertEquals(new RectF(0, 0, 100, 100), box);

        // The spinner's bar is 60 wide and 20 high, that is 6r by 2r with r = 10, ending at the
        // right edge. Centred on y 50, it spans 40 to 60; lastWidth and lastHeight keep the size
        // the path was built for.
        SpinnerDrawable spinner = new SpinnerDrawable();
        spinner.setBounds(0, 0, 220, 100);
        spinner.draw(canvas);
        spinner.spinPath.computeBounds(box, true);
        // r = 220 / 22 = 10: a bar from x 160 to 220 around the vertical centre
        assertEquals(new RectF(160, 40, 220, 60), box);
        assertEquals(220, spinner.lastWidth);
        assertEquals(100, spinner.lastHeight);
    }

    /**
     * Writes one UTF-8 text entry; closeEntry ends it, so the next putNextEntry starts a separate
     * entry.
     */
    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    @Test
    public void epubLoaderReadsAWrittenBook() throws Exception {
        File file = tmp.newFile("book.epub");
        // The container points to OPS/book.opf, whose manifest lists the NCX, one chapter and a
        // stylesheet, and whose spine holds only c1; hrefs in the OPF are relative to OPS.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\""
                    + " xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OPS/book.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            put(zip, "OPS/book.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>青云剑途</dc:title>"
                    + "<dc:identifier id=\"id\">nb-epub-1</dc:identifier></metadata><manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"css\" href=\"style.css\" media-type=\"text/css\"/>"
                    + "</manifest><spine toc=\"ncx\"><itemref idref=\"c1\"/></spine></package>");
            put(zip, "OPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head/>"
                    + "<docTitle><text>青云剑途</text></docTitle><navMap><navPoint id=\"p1\" playOrder=\"1\">"
                    + "<navLabel><text>第一章 入山</text></navLabel><content src=\"c1.xhtml\"/></navPoint></navMap></ncx>");
            put(zip, "OPS/c1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>第一章</title></head>"
                    + "<body><p>少年拜入青云宗。</p></body></html>");
            put(zip, "OPS/style.css", "p { margin: 0; }");
        }

        // CSS is passed as the lazily loaded media type, so style.css comes back as a
        // LazyResource. mimetype is read but not kept as a resource, and the OPF keeps its full
        // path inside the archive.
        Book book = EpubBookLoader.readBook(new net.sf.jazzlib.ZipFile(file),
                Collections.singletonList(MediatypeService.CSS));
        assertEquals("青云剑途", book.getTitle());
        assertEquals(1, book.getSpine().size());
        String chapter = new String(book.getSpine().getResource(0).getData(), StandardCharsets.UTF_8);
        assertTrue(chapter.contains("少年拜入青云宗"));
        assertEquals("第一章 入山", book.getTableOfContents().getTocReferences().get(0).getTitle());
        assertTrue(book.getResources().getByHref("style.css") instanceof LazyResource);
        assertNull("mimetype is not a book resource", book.getResources().getByHref("mimetype"));
        assertEquals("OPS/book.opf", book.getOpfResource().getHref());

        // a file that is no ZIP: the entry list cannot be read, and that is the error thrown
        File broken = tmp.newFile("broken.epub");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("第一章 入山".getBytes(StandardCharsets.UTF_8));
        }
        // Both the ZipFile constructor and readBook run inside the lambda, so an IOException from
        // either one satisfies the check; null lazy types are passed because no entry is ever
        // reached.
        assertThrows(IOException.class, () -> EpubBookLoader.readBook(new net.sf.jazzlib.ZipFile(broken), null));
    }

    @Test
    public void positionDataBeyondTheEdgesIsExtrapolated() {
        // Three tabs, each 50 wide, side by side: lefts 0, 50 and 100, with content inset 10 on
        // each side, and the same top and bottom.
        List<PositionData> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PositionData d = new PositionData();
            d.mLeft = i * 50;
            d.mRight = i * 50 + 50;
            d.mTop = 5;
            d.mBottom = 45;
            d.mContentLeft = d.mLeft + 10;
            d.mContentRight = d.mRight - 10;
            tabs.add(d);
        }
        // An index inside the list returns that very object, not a copy.
        assertSame(tabs.get(1), PositionDataInterpolator.interpolate(tabs, 1));

        // Index 4 is two past the last tab (100 to 150). Stepping 50 per index gives left 100 + 2
        // × 50 = 200, right 250 and content 210 to 240, while top and bottom stay unchanged.
        PositionData after = PositionDataInterpolator.interpolate(tabs, 4);
        assertEquals(200, after.mLeft);
        assertEquals(250, after.mRight);
        assertEquals(210, after.mContentLeft);
        assertEquals(240, after.mContentRight);
        assertEquals(5, after.mTop);
        assertEquals(45, after.mBottom);

        // Index -1 is one step before the first tab: left 0 − 50 = −50, right 0 and content left
        // −40.
        PositionData before = PositionDataInterpolator.interpolate(tabs, -1);
        assertEquals(-50, before.mLeft);
        assertEquals(0, before.mRight);
        assertEquals(-40, before.mContentLeft);
    }

    @Test
    public void queuingLoggerQueuesOneEventPerCall() {
        // The SubstituteLogger named reader gets its own unused queue; QueuingLogger appends to
        // the events list it was given instead. Each of the three calls adds exactly one event
        // that carries the substitute as its logger and no args, even the call that passes a
        // throwable. The reported name is the substitute's.
        SubstituteLogger substitute = new SubstituteLogger("reader", new LinkedList<>(), false);
        LinkedList<LogEvent> events = new LinkedList<>();
        QueuingLogger log = new QueuingLogger(substitute, events);
        log.debug("a");
        log.error("b");
        log.error("c", new IllegalStateException());
        assertEquals(3, events.size());
        for (LogEvent e : events) {
            assertSame(substitute, e.logger);
            assertNull(e.args);
        }
        assertEquals("reader", log.getName());
    }
}
