/*
 * Lays out one chapter for the reader. build reads the text through the display and breaks the
 * title, then each paragraph, into lines no wider than display.textWidth. It fills PageParagraph
 * pages until the next line would pass display.visibleHeight, and newPage appends each page to the
 * DiplayPage it returns. breakLines does the line breaking and addRects measures each character.
 * Character counts include the indent and the trailing "\n", so paragraphEnds matches the drawn
 * page text.
 */
package com.sollenor.nicebook.bookdisplay;

import android.graphics.Paint;

import app.text.CharRect;
import app.text.LineCharRects;
import app.text.PageParagraph;

import com.sollenor.nicebook.bookmover.XmMover;
import com.sollenor.nicebook.bookparts.WordConsole;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a chapter's text through the display and breaks it into lines and pages that fit the
 * display's text area. Every paragraph gets a full-width indent; its last line ends with "\n".
 */
public final class ChapterPageBuilder {
    public static final String INDENT = "\u3000\u3000";
    public final BaseDisplay display;

    public ChapterPageBuilder(BaseDisplay display) {
        this.display = display;
    }

    /**
     * The status stays LOADING when the chapter still needs a download or the text is null, and
     * becomes ERROR when either display call throws; no pages are made in those cases.
     */
    public DiplayPage build(WordConsole chapter, XmMover.Mode mode) {
        DiplayPage page = new DiplayPage(chapter.getIndex());
        String text;
        try {
            if (display.needsDownload(chapter)) {
                return page;
            }
            text = display.readText(chapter);
        } catch (Exception e) {
            page.status = DiplayPage.Status.ERROR;
            return page;
        }
        if (text == null) {
            return page;
        }
        BaseDisplay d = display;
        PageParagraph current = newPage(page);
        float height = 0;
        int chars = 0;
        // title lines
        String title = chapter.getDurChapterName() == null ? "" : chapter.getDurChapterName().trim();
        // Title lines get no indent and no "\n" and count as paragraph 0; a title "Ch 1" that fits
        // on one line makes paragraphEnds start as [4], and an empty title gives [0].
        List<String> titleLines = breakLines(title, d.titlePaint, false);
        for (int i = 0; i < titleLines.size(); i++) {
            String line = titleLines.get(i);
            current.lines.add(line);
            addRects(current, line, d.titlePaint);
            current.titleLines++;
            chars += line.length();
            // The last title line adds the title paragraph spacing, the others the title line
            // spacing.
            height += i == titleLines.size() - 1 ? d.titleParaSpacing : d.titleLineSpacing;
        }
        page.paragraphEnds.add(chars);
        if (page.chapter == 0 && d.coverBitmap != null) {
            height += d.coverBitmap.getHeight() + 20;
        }
        // Carriage returns are dropped so CRLF text splits into the same paragraphs as LF text.
        for (String para : text.replace("\r", "").split("\n")) {
            // Full-width spaces are stripped so any indent already in the text is replaced by
            // INDENT; the paragraph "abc" becomes INDENT + "abc\n", six characters, so
            // paragraphEnds grows from [4] to [4, 10].
            para = para.trim().replace("\u3000", "");
            // the stored text (network chapter file, TXT heading line) opens with the title drawn above
            if (para.isEmpty() || page.paragraphEnds.size() == 1 && para.equals(title)) {
                continue;
            }
            List<String> lines = breakLines(INDENT + para, d.textPaint, true);
            for (String line : lines) {
                int spacing = line.endsWith("\n") ? d.paraSpacing : d.lineSpacing;
                // The check uses lineSpacing whatever this line's own spacing, and a page that is
                // still empty always takes the line, so a line taller than the page cannot loop;
                // height restarts at 0 on each new page.
                if (height + d.lineSpacing > d.visibleHeight && !current.lines.isEmpty()) {
                    current = newPage(page);
                    height = 0;
                }
                current.lines.add(line);
                addRects(current, line, d.textPaint);
                chars += line.length();
                height += spacing;
            }
            page.paragraphEnds.add(chars);
        }
        // FINISH needs at least one body paragraph beyond the title entry; a chapter of only blank
        // lines ends EMPTY.
        page.status = page.paragraphEnds.size() > 1 ? DiplayPage.Status.FINISH : DiplayPage.Status.EMPTY;
        return page;
    }

    private PageParagraph newPage(DiplayPage page) {
        PageParagraph paragraph = new PageParagraph(display.textWidth);
        // The index is taken before the add, so pages are numbered 0, 1, 2 in order.
        paragraph.index = page.pages.size();
        paragraph.children = new ArrayList<LineCharRects>();
        page.pages.add(paragraph);
        return paragraph;
    }

    private List<String> breakLines(String text, Paint paint, boolean endWithBreak) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, display.textWidth, null);
            // breakText returns 0 when even one character is wider than textWidth; forcing 1 keeps
            // start moving so the loop ends.
            count = Math.max(1, count);
            lines.add(text.substring(start, start + count));
            start += count;
        }
        if (endWithBreak && !lines.isEmpty()) {
            // The "\n" is added after measuring, so it takes no width; an empty text gives no
            // lines and no break.
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "\n");
        }
        return lines;
    }

    private void addRects(PageParagraph paragraph, String line, Paint paint) {
        LineCharRects rects = new LineCharRects();
        // Rects leave out the indent and the "\n", so a line's rect count can be smaller than its
        // length; each character is measured on its own with the given paint.
        String body = BaseDisplay.isIndented(line) ? line.substring(INDENT.length()) : line;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c != '\n') {
                rects.chars.add(new CharRect(c, paint.measureText(String.valueOf(c))));
            }
        }
        paragraph.children.add(rects);
    }
}
