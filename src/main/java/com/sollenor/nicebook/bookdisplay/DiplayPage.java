package com.sollenor.nicebook.bookdisplay;

import app.text.PageParagraph;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter laid out into pages. Paragraph 0 is the title; the character counts run over the
 * page texts as they are drawn (indent and line ends included).
 */
public final class DiplayPage {

    public enum Status {
        LOADING, ERROR, EMPTY, FINISH
    }

    public final int chapter;
    public Status status = Status.LOADING;
    public final List<PageParagraph> pages = new ArrayList<>();
    // the character count at the end of each paragraph, counted from the start of the chapter
    public final List<Integer> paragraphEnds = new ArrayList<>();

    public DiplayPage(int chapter) {
        this.chapter = chapter;
    }

    /**
     * The index is clamped to the valid pages. With no pages, a new zero-width paragraph is
     * returned and not stored.
     */
    public PageParagraph getParagraph(int index) {
        if (pages.isEmpty()) {
            return new PageParagraph(0);
        }
        return pages.get(Math.max(0, Math.min(index, pages.size() - 1)));
    }

    public int getCount() {
        return pages.size();
    }

    /**
     * Characters on pages 0 to index; 0 for a negative index.
     */
    public int getCharCount(int index) {
        int count = 0;
        // Inclusive of page index. Example: pages of 10 and 12 chars give getCharCount(1) = 22.
        for (int i = 0; i <= index && i < pages.size(); i++) {
            count += pages.get(i).joinLines().length();
        }
        return count;
    }

    /**
     * An offset equal to an end belongs to that paragraph. With ends [2, 8], 0..2 gives 0, 3..8
     * gives 1, and anything past 8 also gives 1. An empty list gives -1.
     */
    public int getParagraphIndex(int charOffset) {
        for (int i = 0; i < paragraphEnds.size(); i++) {
            if (charOffset <= paragraphEnds.get(i)) {
                return i;
            }
        }
        return paragraphEnds.size() - 1;
    }
}
