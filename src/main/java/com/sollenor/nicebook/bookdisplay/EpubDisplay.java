/*
 * Shows an EPUB book through BaseDisplay. loadAsync walks the book's table of contents on a single
 * background thread, using collectToc to flatten nested entries into tocIndex. Back on the main
 * thread it marks the display loaded, hands the list to setChapters and jumps to the sheet's saved
 * position. readText later finds each chapter's resource by the href kept in cid and turns its
 * HTML into indented paragraphs. drawCover decodes the cover once and caches it, and book and
 * charset must be set before loading or reading.
 */
package com.sollenor.nicebook.bookdisplay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmObs;
import com.sollenor.nicebook.sdcardlib.CloserOfChannel;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.TOCReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public final class EpubDisplay extends BaseDisplay {
    public ArrayList<WordConsole> tocIndex;
    public Book book;
    public Charset charset;

    public EpubDisplay(XmContent content, XmSheet sheet, DisplayListener listener) {
        super(content, sheet, listener);
    }

    @Override
    public final void loadAsync() {
        // Without a sheet there is no saved position and no id for chapter keys, so nothing is
        // loaded and loaded keeps its value.
        if (sheet == null) {
            return;
        }
        Observable.create(emitter -> {
            // The list is rebuilt on every load, and collectToc appends to it, so it must exist
            // before the walk starts.
            tocIndex = new ArrayList<>();
            collectToc(book.getTableOfContents().getTocReferences(), 0);
            emitter.onNext(sheet);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single()).flatMap(next -> Observable.just(next))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new XmObs() {
            @Override
            public final void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public final void onNext(Object o) {
                // The emitted item is the sheet as it was when loading began.
                XmSheet data = (XmSheet) o;
                loaded = true;
                setChapters(tocIndex);
                // setChapters runs first so that the saved chapter and page resolve against the
                // fresh list.
                goTo(data.getCurrChar(), data.getCurrPage());
            }

            @Override
            public final void onError(Throwable ex) {
                showError(ex.getMessage());
            }
        });
    }

    /**
     * Walks depth first, adding a parent before its children, so indexes follow the reading order
     * of the contents.
     */
    public final void collectToc(List<TOCReference> contents, int level) {
        if (contents == null) {
            return;
        }
        for (int i = 0; i < contents.size(); i++) {
            TOCReference toc = contents.get(i);
            // An entry without a resource adds nothing itself, but its children are still walked
            // below; for example, such a parent with two children yields indexes 0 and 1.
            if (toc.getResource() != null) {
                WordConsole chapter = new WordConsole();
                chapter.setId(toc.getResource().getId());
                chapter.setTit(toc.getTitle());
                // The index is the position within the flat list, so nested entries get their own.
                chapter.setIndex(tocIndex.size());
                // the chapter table's key is per book; the file name goes in cid for readText
                chapter.setNum(sheet._id + "-" + tocIndex.size());
                chapter.setCid(toc.getResource().getHref());
                tocIndex.add(chapter);
            }
            if (toc.getChildren() != null && !toc.getChildren().isEmpty()) {
                collectToc(toc.getChildren(), level + 1);
            }
        }
    }

    @Override
    public final void drawCover(Canvas canvas, float baseY) {
        // The cover is decoded once and reused on later draws.
        if (coverBitmap == null) {
            try {
                byte[] data = book.getCoverImage().getData();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // With textWidth 1000, a 600×900 image is narrower than 800, so it is scaled to
                // 1000 wide and round(1000×900/600) = 1500 high; widths from 800 to 1000 keep
                // their size.
                if (w > textWidth || w < textWidth * 0.8) {
                    h = Math.round(textWidth * 1.00f * h / w);
                    bitmap = Bitmap.createScaledBitmap(bitmap, textWidth, h, true);
                }
                coverBitmap = bitmap;
            } catch (Exception ex) {
                // the cover stays unset when it cannot be decoded
            }
        }
        if (coverBitmap == null) {
            return;
        }
        // Centered across the display width, with baseY as the top edge.
        int x = (displayWidth - coverBitmap.getWidth()) / 2;
        canvas.drawBitmap(coverBitmap, x, baseY, textPaint);
    }

    @Override
    public final boolean isImage(WordConsole chapter) {
        return false;
    }

    @Override
    public final String readText(WordConsole chapter) throws Exception {
        Resource resource = book.getResources().getByHref(chapter.getCid());
        StringBuilder text = new StringBuilder();
        // Decoded with the charset field, which must be set by then.
        String html = new String(resource.getData(), charset);

        // getAllElements gives the root and every descendant in document order, and each element
        // contributes only its own direct text nodes.
        Elements elements = Jsoup.parse(html).getAllElements();
        for (Element element : elements) {
            List<TextNode> nodes = element.textNodes();
            for (int i = 0; i < nodes.size(); i++) {
                String word = nodes.get(i).text().trim();
                word = CloserOfChannel.removeIllegalChar(word);
                // With more than one element, blank nodes are dropped and each remaining node
                // becomes a paragraph: <p>A</p><p> </p><p>B</p> gives
                // INDENT+"A"+"\r\n"+INDENT+"B".
                if (elements.size() > 1) {
                    if (word.length() > 0) {
                        if (text.length() > 0) {
                            text.append("\r\n");
                        }
                        text.append(ChapterPageBuilder.INDENT);
                    } else {
                        continue;
                    }
                }
                text.append(word);
            }
        }

        return text.toString();
    }
}
