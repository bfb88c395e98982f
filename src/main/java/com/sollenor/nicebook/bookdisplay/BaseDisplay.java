/*
 * Keeps a window of three laid-out chapters (previous, current, next) in fixed ChapterHolder
 * slots, each built by ChapterPageBuilder from the chapter list. goTo fills all three slots, while
 * movePage slides pages between the slots and builds only the newly exposed side. updatePage then
 * saves the position on the sheet, informs the DisplayListener and calls redraw, which paints the
 * current page into the mover's bitmap. goTo does no layout until loaded is set, a chapter list
 * exists and the view has a height; subclasses supply the chapter list through loadAsync and the
 * chapter text through readText.
 */
package com.sollenor.nicebook.bookdisplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import app.text.CharRect;
import app.text.LineCharRects;
import app.text.PageParagraph;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.bookmover.ScrollMover;
import com.sollenor.nicebook.bookmover.XmMover;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The page engine of the reader: it keeps the previous, current and next chapter laid out into
 * pages, draws a page (or, in scroll mode, hands the layout to ScrollMover), moves through pages
 * and chapters and tells its listener where the reader is.
 */
public abstract class BaseDisplay {

    /**
     * The listener's chapter list takes precedence over the display's own list whenever it is
     * non-empty.
     */
    public interface DisplayListener {
        List<WordConsole> getChapterList();

        /**
         * The display has its chapter list: the host stores it (presenter words, sheet size and
         * name); for a native book the presenter then hands it to ReadView.onChaptersLoaded.
         */
        void onChapterListUpdated(List<WordConsole> chapters);

        void onReadPositionChanged(int chapter, int page);

        void onPageCountChanged(int count);

        /**
         * The reading position moved into another chapter.
         */
        void onChapterSelected(int chapter);

        void refreshPage();

        /**
         * The current page is laid out and can be read aloud.
         */
        default void autoPlay() {
        }
    }

    /**
     * The three holders are final and only their page changes; refreshChapters maps them in order
     * to chapterIndex minus one, chapterIndex and chapterIndex plus one.
     */
    public static final class ChapterHolder {
        public DiplayPage page;
    }

    public final XmContent content;
    public final Context context;
    public final DisplayListener listener;
    public final SheetReadArgu readArgu;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public XmSheet sheet;
    /**
     * While false, goTo only stores the requested position.
     */
    public boolean loaded;
    public List<WordConsole> chapters = new ArrayList<>();
    public XmMover.Mode pageMode;
    public int chapterIndex;
    public int pageIndex;
    /** The chapter last reported to the listener; -1 until the first page is shown. */
    public int shownChapter = -1;
    public long lastTurnTime;
    /**
     * -1 means no paragraph is highlighted.
     */
    public int speakParagraph = -1;
    public float scrollOffset;
    public int firstVisibleLine;
    public boolean reachedEnd;
    public Bitmap coverBitmap;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int displayWidth, displayHeight;
    public int marginLeft, marginHeight, contentTop;
    public int textWidth, visibleHeight;
    public int lineSpacing, paraSpacing, titleLineSpacing, titleParaSpacing;
    public int battery = 100;
    public final ChapterHolder prevChapter = new ChapterHolder();
    public final ChapterHolder currChapter = new ChapterHolder();
    public final ChapterHolder nextChapter = new ChapterHolder();

    /**
     * readArgu must be set before setSize, because setSize calls resetLayout, which reads the text
     * settings; with no page yet, getStatus reports LOADING there and the current slot is cleared.
     */
    public BaseDisplay(XmContent content, XmSheet sheet, DisplayListener listener) {
        this.content = content;
        this.context = content.getContext();
        this.sheet = sheet;
        this.listener = listener;
        this.readArgu = SheetReadArgu.getInstance();
        this.pageMode = XmMover.Mode.getPageMode(readArgu.getPageMode());
        if (sheet != null) {
            chapterIndex = sheet.getCurrChar();
            pageIndex = sheet.getCurrPage();
        }
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        setSize(content.getWidth(), content.getHeight());
    }

    public abstract void loadAsync();

    public abstract String readText(WordConsole chapter) throws Exception;

    public boolean isImage(WordConsole chapter) {
        return false;
    }

    public boolean needsDownload(WordConsole chapter) {
        return false;
    }

    public void init() {
        loadAsync();
    }

    public void close() {
        disposables.dispose();
    }

    /**
     * A null or empty list from the listener falls back to the display's own chapters.
     */
    public List<WordConsole> getChapters() {
        List<WordConsole> list = listener.getChapterList();
        return list == null || list.isEmpty() ? chapters : list;
    }

    public void setChapters(List<WordConsole> list) {
        chapters = list;
        if (sheet != null) {
            sheet.realSize = list.size();
        }
        listener.onChapterListUpdated(list);
    }

    public ChapterHolder getCurrentChapter() {
        return currChapter;
    }

    public ChapterHolder getNextChapter() {
        return nextChapter;
    }

    /**
     * Any size change drops the laid-out chapters through resetLayout.
     */
    public void setSize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        resetLayout();
    }

    /**
     * Takes the text settings again and drops every laid-out chapter, so that each is laid out anew.
     * An error page stays, so that its message and retry still show.
     */
    public void resetLayout() {
        // Example: text size 18 at density 2 gives size 36, a title size of 46.8, a tip size of
        // 25.2, margins of 32 and 56 pixels, and for a line multiplier of 2, lineSpacing 72,
        // paraSpacing 90, titleLineSpacing 57 and titleParaSpacing 129.
        float density = context.getResources().getDisplayMetrics().density;
        float size = readArgu.getTextSize() * density;
        textPaint.setTextSize(size);
        textPaint.setColor(readArgu.getTextColor());
        titlePaint.setTextSize(size * 1.3F);
        titlePaint.setColor(readArgu.getTextColor());
        tipPaint.setTextSize(size * 0.7F);
        tipPaint.setColor(readArgu.getTextColor());
        String font = readArgu.getFontPath();
        // A custom font is used only when its path is non-empty and the file exists; tipPaint
        // keeps its own typeface.
        Typeface typeface = !TextUtils.isEmpty(font) && new File(font).exists() ? Typeface.createFromFile(font) : Typeface.DEFAULT;
        textPaint.setTypeface(typeface);
        titlePaint.setTypeface(typeface);
        marginLeft = (int) (16 * density);
        marginHeight = (int) (28 * density);
        contentTop = 0;
        // The floor of 1 keeps both sizes positive while the view still measures 0.
        textWidth = Math.max(1, displayWidth - marginLeft * 2);
        visibleHeight = Math.max(1, displayHeight - marginHeight * 2);
        lineSpacing = (int) (size * (1 + readArgu.getLineMultiplier() / 2));
        paraSpacing = lineSpacing + (int) (size / 2);
        titleLineSpacing = (int) (size * 1.6F);
        titleParaSpacing = titleLineSpacing + lineSpacing;
        prevChapter.page = null;
        if (getStatus() != DiplayPage.Status.ERROR) {
            currChapter.page = null;
        }
        nextChapter.page = null;
    }

    /**
     * Indexes outside the list give null, so chapter 0 has no previous page and the last chapter
     * has no next page.
     */
    public DiplayPage buildChapter(int index) {
        List<WordConsole> list = getChapters();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return new ChapterPageBuilder(this).build(list.get(index), pageMode);
    }

    /**
     * Opens the chapter at the page. Before the chapter list has loaded, or before the page has its
     * size, the position is only kept.
     */
    public void goTo(int chapter, int page) {
        List<WordConsole> list = getChapters();
        // Negative values become 0 at once; the upper clamp waits until the list is known. For
        // example, goTo(-1, 0) from chapter 0 stays on chapter 0.
        chapterIndex = Math.max(0, chapter);
        pageIndex = Math.max(0, page);
        if (!loaded || list.isEmpty() || displayHeight <= 0) {
            return;
        }
        chapterIndex = Math.min(chapterIndex, list.size() - 1);
        prevChapter.page = buildChapter(chapterIndex - 1);
        currChapter.page = buildChapter(chapterIndex);
        nextChapter.page = buildChapter(chapterIndex + 1);
        // A saved page past the chapter's end lands on its last page: page 12 of a 5-page chapter
        // becomes 4.
        pageIndex = Math.min(pageIndex, Math.max(0, currChapter.page.getCount() - 1));
        scrollOffset = 0;
        reachedEnd = false;
        listener.onPageCountChanged(list.size());
        updatePage();
        preloadCurrent();
        preloadPrevious();
    }

    /**
     * All three preload calls run the same refreshChapters, which checks every slot.
     */
    public void preloadNext() {
        refreshChapters();
    }

    public void preloadCurrent() {
        refreshChapters();
    }

    public void preloadPrevious() {
        refreshChapters();
    }

    /**
     * Lays out again every kept chapter whose text was not ready, and redraws when one is.
     */
    public void refreshChapters() {
        // Only slots holding a page that is not FINISH are rebuilt, and a rebuilt page replaces
        // the old one only when its status differs, for example LOADING turning into FINISH; empty
        // slots are skipped.
        boolean changed = false;
        ChapterHolder[] holders = {prevChapter, currChapter, nextChapter};
        for (int i = 0; i < holders.length; i++) {
            DiplayPage page = holders[i].page;
            if (page != null && page.status != DiplayPage.Status.FINISH) {
                DiplayPage built = buildChapter(chapterIndex + i - 1);
                if (built != null && built.status != page.status) {
                    holders[i].page = built;
                    changed = true;
                }
            }
        }
        if (changed) {
            // The rebuilt current chapter may have fewer pages, so pageIndex is clamped again
            // before drawing.
            pageIndex = Math.min(pageIndex, Math.max(0, currChapter.page.getCount() - 1));
            redraw();
            if (currChapter.page.status == DiplayPage.Status.FINISH) {
                listener.autoPlay();
            }
        }
    }

    /**
     * Shows the error text in place of the current chapter.
     */
    public void showError(String message) {
        // drawPage shows getStatusText's ERROR text for this page, and resetLayout keeps it across
        // layout changes.
        currChapter.page = new DiplayPage(chapterIndex);
        currChapter.page.status = DiplayPage.Status.ERROR;
        redraw();
    }

    /**
     * The menu's previous-chapter button (XmActivity.reloadPage): the previous chapter's first page.
     */
    public void reloadPageContent() {
        goTo(chapterIndex - 1, 0);
    }

    /**
     * The menu's next-chapter button (XmActivity.reloadChapter): opens the next chapter and lays it
     * out again off the main thread.
     */
    public void reloadChapterContent() {
        goTo(chapterIndex + 1, 0);
        // The chapter is laid out again on the io scheduler and the result replaces the current
        // page on the main thread; an error leaves the page from goTo in place.
        disposables.add(Single.create(new FragmentRefreshListener(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    currChapter.page = (DiplayPage) page;
                    redraw();
                }, e -> {
                }));
    }

    public void resetReader() {
        // clear, unlike the dispose in close, leaves the composite usable for later subscriptions.
        disposables.clear();
        chapterIndex = 0;
        pageIndex = 0;
        speakParagraph = -1;
        prevChapter.page = null;
        currChapter.page = null;
        nextChapter.page = null;
    }

    public DiplayPage.Status getStatus() {
        return currChapter.page == null ? DiplayPage.Status.LOADING : currChapter.page.status;
    }

    /**
     * A chapter that is missing or not FINISH counts as one page, so its status page takes a
     * single position.
     */
    private int pageCount(ChapterHolder holder) {
        return holder.page == null || holder.page.status != DiplayPage.Status.FINISH ? 1 : holder.page.getCount();
    }

    public boolean hasNext() {
        return pageIndex < pageCount(currChapter) - 1 || chapterIndex < getChapters().size() - 1;
    }

    public boolean hasPrev() {
        return pageIndex > 0 || chapterIndex > 0;
    }

    /**
     * Moves by pages, crossing into the next or previous chapter, and stops at the ends of the book.
     */
    public void movePage(int delta) {
        // Example: on page 4 of a 5-page chapter 3, a delta of 1 gives 5, so chapter 4 becomes
        // current, the old current page moves to the previous slot and pageIndex becomes 0. Going
        // back from page 0 lands on the previous chapter's last page. At either end of the book
        // the loops stop and the final clamp holds the position.
        pageIndex += delta;
        int size = getChapters().size();
        while (pageIndex >= pageCount(currChapter) && chapterIndex < size - 1) {
            chapterIndex++;
            prevChapter.page = currChapter.page;
            currChapter.page = nextChapter.page == null ? buildChapter(chapterIndex) : nextChapter.page;
            nextChapter.page = buildChapter(chapterIndex + 1);
            pageIndex = 0;
            preloadNext();
        }
        while (pageIndex < 0 && chapterIndex > 0) {
            chapterIndex--;
            nextChapter.page = currChapter.page;
            currChapter.page = prevChapter.page == null ? buildChapter(chapterIndex) : prevChapter.page;
            prevChapter.page = buildChapter(chapterIndex - 1);
            pageIndex = pageCount(currChapter) - 1;
            preloadPrevious();
        }
        pageIndex = Math.max(0, Math.min(pageIndex, pageCount(currChapter) - 1));
    }

    public void onPageTurned(XmMover.Direction direction) {
        if (direction == XmMover.Direction.NEXT) {
            movePage(1);
        } else if (direction == XmMover.Direction.PREV) {
            movePage(-1);
        }
        lastTurnTime = System.currentTimeMillis();
        updatePage();
    }

    /**
     * Keeps the position on the sheet, tells the listener and redraws.
     */
    public void updatePage() {
        // shownChapter starts at -1, so the first page shown records its chapter silently, and
        // only later chapter changes call onChapterSelected; from chapter 5 to 6 it reports 6.
        if (sheet != null) {
            sheet.setCurrChar(chapterIndex);
            sheet.setCurrPage(pageIndex);
        }
        listener.onReadPositionChanged(chapterIndex, pageIndex);
        if (shownChapter != chapterIndex) {
            int was = shownChapter;
            shownChapter = chapterIndex;
            if (was >= 0) {
                listener.onChapterSelected(chapterIndex);
            }
        }
        if (content.contentListener != null) {
            content.contentListener.onPageChanged();
        }
        redraw();
        if (getStatus() == DiplayPage.Status.FINISH) {
            listener.autoPlay();
        }
    }

    public void turnNext() {
        content.turnPage(XmMover.Direction.NEXT);
    }

    public void stopPaging() {
        if (content.mover != null) {
            content.mover.abort();
        }
    }

    public void playNext() {
        goTo(chapterIndex + 1, 0);
    }

    public void playPrevious() {
        goTo(chapterIndex - 1, 0);
    }

    /**
     * Speech finished the page: go on to the next one without an animation.
     */
    public void onAudioOver() {
        // Moves directly with movePage and updatePage instead of content.turnPage, so no turn
        // animation runs.
        if (hasNext()) {
            movePage(1);
            updatePage();
        }
    }

    public String getPageText() {
        if (getStatus() != DiplayPage.Status.FINISH) {
            return "";
        }
        return currChapter.page.getParagraph(pageIndex).joinLines();
    }

    /**
     * Marks the paragraph that holds the character being spoken; the offset counts from the start
     * of the current page's text.
     */
    public void highlight(int charOffset) {
        if (getStatus() == DiplayPage.Status.FINISH) {
            DiplayPage page = currChapter.page;
            // getCharCount(pageIndex - 1) is the count of characters before this page, as in
            // drawPage; with 800 before it and an offset of 30, character 830 picks the paragraph.
            speakParagraph = page.getParagraphIndex(page.getCharCount(pageIndex - 1) + charOffset);
            redraw();
        }
    }

    public void clearHighlight() {
        speakParagraph = -1;
    }

    /**
     * Returns whether the level changed, and redraws only then.
     */
    public boolean setBattery(int level) {
        if (level == battery) {
            return false;
        }
        battery = level;
        redraw();
        return true;
    }

    public void refreshStatus() {
        redraw();
    }

    /**
     * Draws the current page into the mover's current bitmap (page modes) and invalidates the view.
     */
    public void redraw() {
        // In scroll mode nothing is painted here; the view is only invalidated. postInvalidate may
        // be called from any thread.
        XmMover mover = content.mover;
        if (mover != null && !(mover instanceof ScrollMover)) {
            drawPage(mover.getBitmap(0), currChapter, pageIndex);
        }
        content.postInvalidate();
    }

    /**
     * Draws the page next to the current one into the mover's bitmap for that side.
     */
    public void drawNeighbour(int offset) {
        // Example: on the last of 5 pages an offset of 1 draws the next chapter's page 0, and on
        // page 0 an offset of -1 draws the previous chapter's last page.
        XmMover mover = content.mover;
        if (mover == null || mover instanceof ScrollMover) {
            return;
        }
        ChapterHolder holder = currChapter;
        int page = pageIndex + offset;
        if (page >= pageCount(currChapter)) {
            holder = nextChapter;
            page = 0;
        } else if (page < 0) {
            holder = prevChapter;
            page = pageCount(prevChapter) - 1;
        }
        drawPage(mover.getBitmap(offset), holder, page);
    }

    public void drawPage(Bitmap bitmap, ChapterHolder holder, int index) {
        Canvas canvas = new Canvas(bitmap);
        Drawable background = content.getBackground();
        if (background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        DiplayPage page = holder.page;
        // A missing chapter is drawn as a placeholder page for chapterIndex.
        if (page == null) {
            page = new DiplayPage(chapterIndex);
        }
        // The header is drawn before the translate, so it uses full-bitmap coordinates while the
        // body starts marginHeight lower.
        drawHeader(canvas, page, page.getParagraph(index));
        canvas.save();
        canvas.translate(0, marginHeight);
        if (page.status != DiplayPage.Status.FINISH) {
            drawStatus(canvas, getStatusText(page), 0);
            // The early return still restores the canvas, keeping save and restore balanced.
            canvas.restore();
            return;
        }
        PageParagraph paragraph = page.getParagraph(index);
        // ascent is negative, so subtracting it puts the first baseline one ascent below
        // contentTop.
        float y = contentTop - textPaint.ascent();
        // chars counts up to the end of each line, and that end character decides which paragraph
        // the line belongs to when matching speakParagraph.
        int chars = page.getCharCount(index - 1);
        // Only the current chapter is highlighted, and only while SpeechPlayer.playing is set.
        boolean speaking = SpeechPlayer.playing && holder == currChapter;
        int highlightColor = context.getResources().getColor(R.color.xm_backgroud_F0535A);
        for (int i = 0; i < paragraph.getLineCount(); i++) {
            String line = paragraph.getLine(i);
            chars += line.length();
            boolean spoken = speaking && speakParagraph == page.getParagraphIndex(chars);
            if (i < paragraph.titleLines) {
                titlePaint.setColor(spoken ? highlightColor : readArgu.getTextColor());
                canvas.drawText(line, displayWidth / 2.0F, y, titlePaint);
                y += i == paragraph.titleLines - 1 ? titleParaSpacing : titleLineSpacing;
                // The cover follows the last title line, only on the first page of chapter 0.
                if (i == paragraph.titleLines - 1 && page.chapter == 0 && index == 0) {
                    drawCover(canvas, y);
                    y += coverBitmap == null ? 0 : coverBitmap.getHeight() + 20;
                }
                continue;
            }
            textPaint.setColor(spoken ? highlightColor : readArgu.getTextColor());
            // A line without a trailing newline is spread to the full width; a paragraph's last
            // line is drawn at natural width without its newline character.
            if (!line.endsWith("\n")) {
                drawJustifiedLine(canvas, line, textPaint.measureText(line), textPaint, y, i, paragraph.children);
            } else {
                canvas.drawText(line, 0, line.length() - 1, marginLeft, y, textPaint);
            }
            y += line.endsWith("\n") ? paraSpacing : lineSpacing;
        }
        canvas.restore();
    }

    /**
     * The chapter title above the text and the battery, time and page number below it.
     */
    public void drawHeader(Canvas canvas, DiplayPage page, PageParagraph paragraph) {
        // drawHeader switches tipPaint to left and right alignment and ends by restoring CENTER,
        // which drawStatus relies on.
        tipPaint.setTextAlign(Paint.Align.LEFT);
        List<WordConsole> list = getChapters();
        if (page.chapter >= 0 && page.chapter < list.size()) {
            String title = list.get(page.chapter).getDurChapterName();
            if (title != null) {
                canvas.drawText(title, marginLeft, marginHeight / 2.0F + tipPaint.getTextSize() / 2, tipPaint);
            }
        }
        float bottom = displayHeight - marginHeight / 2.0F + tipPaint.getTextSize() / 2;
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(battery + "%  " + time, marginLeft, bottom, tipPaint);
        if (page.status == DiplayPage.Status.FINISH) {
            tipPaint.setTextAlign(Paint.Align.RIGHT);
            // Shows the page's position and count, for example 3/12, only for a FINISH page.
            canvas.drawText((paragraph.index + 1) + "/" + page.getCount(), displayWidth - marginLeft, bottom, tipPaint);
        }
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getStatusText(DiplayPage page) {
        switch (page.status) {
            case ERROR:
                return "加载失败，请重试";
            case EMPTY:
                return "本章暂无内容";
            default:
                return "正在加载…";
        }
    }

    public void drawStatus(Canvas canvas, String text, float offset) {
        // The y value is relative to the canvas translated by marginHeight.
        canvas.drawText(text, displayWidth / 2.0F, visibleHeight / 2.0F - offset, tipPaint);
    }

    public void drawCover(Canvas canvas, float baseY) {
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, (displayWidth - coverBitmap.getWidth()) / 2.0F, baseY, null);
        }
    }

    /**
     * Spreads a line that does not end its paragraph over the whole text width, and gives each
     * character box its share of the extra space.
     */
    public void drawJustifiedLine(Canvas canvas, String text, float desiredWidth, Paint paint, float y, int line, List<LineCharRects> rects) {
        // Example: a text width of 1000, a measured 940 and 21 characters give 3 extra pixels
        // after each of the first 20; a single character gets no gap.
        float gap = text.length() > 1 ? (textWidth - desiredWidth) / (text.length() - 1) : 0;
        // Character boxes start after the indent, so character i maps to box i minus the indent
        // length, and out-of-range boxes are skipped.
        int indent = isIndented(text) ? ChapterPageBuilder.INDENT.length() : 0;
        List<CharRect> boxes = rects != null && line < rects.size() ? rects.get(line).chars : null;
        float x = marginLeft;
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            float width = paint.measureText(c);
            canvas.drawText(c, x, y, paint);
            if (boxes != null && i >= indent && i - indent < boxes.size()) {
                boxes.get(i - indent).width = width + gap;
            }
            x += width + gap;
        }
    }

    /**
     * Adds the same spacings that drawPage advances by, so the sum matches the drawn page; a page
     * that is missing or not FINISH counts as 0.
     */
    public float getPageHeight(DiplayPage page, int index) {
        if (page == null || page.status != DiplayPage.Status.FINISH) {
            return 0;
        }
        PageParagraph paragraph = page.getParagraph(index);
        float height = 0;
        for (int i = 0; i < paragraph.getLineCount(); i++) {
            if (i < paragraph.titleLines) {
                height += i == paragraph.titleLines - 1 ? titleParaSpacing : titleLineSpacing;
            } else {
                height += paragraph.getLine(i).endsWith("\n") ? paraSpacing : lineSpacing;
            }
        }
        if (index == 0 && page.chapter == 0 && coverBitmap != null) {
            // The same 20-pixel gap below the cover that drawPage leaves.
            height += coverBitmap.getHeight() + 20;
        }
        // the end-of-chapter hint and the gap before the next chapter
        if (index == page.getCount() - 1) {
            height += paraSpacing * 3 + 60;
        }
        return height;
    }

    public static boolean isIndented(String text) {
        return text.startsWith(ChapterPageBuilder.INDENT);
    }
}
