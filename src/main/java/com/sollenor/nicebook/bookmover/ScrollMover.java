/*
 * Implements continuous vertical scrolling through the book by redrawing the text on every frame,
 * offset by the display's scrollOffset, instead of swapping page bitmaps. Touch events feed a
 * velocity tracker and the touch point. drawPage turns the change between lastY and touchY into a
 * scroll delta and moves the display's current page whenever the offset passes a page height. It
 * then lays out the current page and the pages after it until the view is filled. While drawing,
 * it fills in each character's corner points, records the first visible line and flags when the
 * book's end tip is on screen.
 */
package com.sollenor.nicebook.bookmover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.DiplayPage;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.bookengine.QutoTool;
import com.sollenor.nicebook.bookengine.SheetReadArgu;

import app.text.CharRect;
import app.text.LineCharRects;
import app.text.PageParagraph;

import java.util.List;

public final class ScrollMover extends XmMover {
    /**
     * A single screen-sized bitmap that getBitmap returns for any page value; swapBitmaps never
     * rotates anything.
     */
    public final Bitmap bitmap;
    /**
     * Obtained on the first touch event and recycled when ACTION_UP or ACTION_CANCEL runs to the
     * end; fling reads its Y velocity.
     */
    public VelocityTracker velocityTracker;

    public ScrollMover(int width, int height, int marginWidth, int marginHeight, View view, XmMover.MoverListener listener) {
        super(width, height, marginWidth, marginHeight, view, listener);
        // The listener must be an XmContent. The display's offset, first visible line and end flag
        // are reset so scrolling starts at the top of the current page.
        XmContent content = (XmContent) this.listener;
        content.display.scrollOffset = 0.0F;
        content.display.firstVisibleLine = 0;
        content.display.reachedEnd = false;
        this.bitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
    }

    @Override
    public final void drawPage(Canvas canvas) {
        // Positive when touchY is above lastY, which advances the text; a negative value scrolls
        // back.
        float deltaY = this.lastY - this.touchY;
        XmContent content = (XmContent) this.listener;
        if (content.isReady) {
            BaseDisplay display = content.display;
            if (display != null) {
                if (display.getCurrentChapter().page == null) {
                    display.getCurrentChapter().page = new DiplayPage(display.chapterIndex);
                }

                // The header is drawn before the translation and clip, so it stays fixed while the
                // text below it moves.
                display.drawHeader(canvas, display.getCurrentChapter().page, display.getCurrentChapter().page.getParagraph(display.pageIndex));
            }
        }

        canvas.save();
        canvas.translate(0.0F, this.marginHeight);
        // Everything after this point is drawn below the top margin and cut to viewWidth by
        // viewHeight; restore at the end undoes both.
        canvas.clipRect(0, 0, this.viewWidth, this.viewHeight);
        if (content.isReady) {
            BaseDisplay display = content.display;
            if (display != null) {
                // limit how far a single frame may scroll
                if (deltaY > 100.0F) {
                    deltaY = 100.0F;
                } else if (deltaY < -100.0F) {
                    deltaY = -100.0F;
                }

                Paint.FontMetrics titleMetrics = display.titlePaint.getFontMetrics();
                Paint.FontMetrics textMetrics = display.textPaint.getFontMetrics();
                // Layout runs one title line spacing past the visible height, so a line cut by the
                // bottom edge is still drawn.
                float bottomY = display.visibleHeight + display.titleLineSpacing;
                if (display.getCurrentChapter().page == null) {
                    display.getCurrentChapter().page = new DiplayPage(display.chapterIndex);
                }

                // once the end of the book is reached only scrolling back is applied
                if (!display.reachedEnd || deltaY < 0.0F) {
                    // A backward delta is applied and also clears reachedEnd, so forward scrolling
                    // works again after moving back.
                    display.scrollOffset = display.scrollOffset + deltaY;
                    display.reachedEnd = false;
                }

                // On the first page of the first chapter the offset is held at zero, so the text
                // cannot be pulled down past its start.
                if (display.scrollOffset < 0.0F && display.chapterIndex == 0 && display.pageIndex == 0) {
                    display.scrollOffset = 0.0F;
                }

                boolean pageChanged = false;
                float pageHeight = display.getPageHeight(display.getCurrentChapter().page, display.pageIndex);
                // A zero or negative page height falls back to visibleHeight, so each pass of the
                // loops below brings the offset closer to range.
                pageHeight = pageHeight > 0.0F ? pageHeight : display.visibleHeight;
                // Several pages can be crossed in one frame. Forward, the height of the page being
                // left is subtracted: height 1200 and offset 1250 move one page on and leave 50.
                // Backward, the height of the page moved to is added: offset -30 with a previous
                // page of 1100 gives 1070.
                if (deltaY > 0.0F && display.scrollOffset > pageHeight) {
                    while (display.scrollOffset > pageHeight) {
                        display.movePage(1);
                        display.scrollOffset -= pageHeight;
                        pageHeight = display.getPageHeight(display.getCurrentChapter().page, display.pageIndex);
                        pageHeight = pageHeight > 0.0F ? pageHeight : display.visibleHeight;
                        pageChanged = true;
                    }
                } else if (deltaY < 0.0F && display.scrollOffset < 0.0F) {
                    while (display.scrollOffset < 0.0F) {
                        display.movePage(-1);
                        pageHeight = display.getPageHeight(display.getCurrentChapter().page, display.pageIndex);
                        pageHeight = pageHeight > 0.0F ? pageHeight : display.visibleHeight;
                        display.scrollOffset += pageHeight;
                        pageChanged = true;
                    }
                }

                // The display is updated and notified once, after all the page moves of this
                // frame.
                if (pageChanged) {
                    display.updatePage();
                    display.onPageTurned(Direction.NONE);
                }

                // This is the first line's baseline. The ascent is negative, so subtracting it
                // drops the baseline below contentTop, and the offset pulls it up: contentTop 40,
                // ascent -30 and offset 100 give -30.
                float drawY = display.contentTop - display.textPaint.ascent() - display.scrollOffset;
                int chapter = display.chapterIndex;
                int pageIndex = display.pageIndex;
                // If the current page is not finished, its status text is shown and takes one
                // visibleHeight, and drawing continues with the next chapter's first page.
                if (display.getCurrentChapter().page.status != DiplayPage.Status.FINISH) {
                    display.drawStatus(canvas, display.getStatusText(display.getCurrentChapter().page), display.scrollOffset);
                    drawY += display.visibleHeight;
                    ++chapter;
                    pageIndex = 0;
                }

                display.firstVisibleLine = 0;
                // Lines whose baseline is at or above two title line spacings over the view are
                // measured but not drawn.
                float topY = display.titleLineSpacing * -2;
                boolean lineFound;
                // While less than one text size has been scrolled, the first visible line stays 0;
                // otherwise the line loops below look for it.
                if (display.scrollOffset < display.textPaint.getTextSize()) {
                    display.firstVisibleLine = 0;
                    lineFound = true;
                } else {
                    lineFound = false;
                }

                // A running, 1-based number given to each character box filled this frame,
                // continued across title lines, body lines and pages.
                int charIndex = 0;
                boolean endShown = false;
                // Each pass lays out one page of the current or next chapter from drawY, then
                // moves drawY to where the following page starts.
                while (drawY < bottomY) {
                    DiplayPage page = (chapter == display.chapterIndex ? display.getCurrentChapter() : display.getNextChapter()).page;
                    // Only the current chapter and the next one are drawn; a missing page or a
                    // chapter further ahead ends the frame.
                    if (page == null || chapter - display.chapterIndex > 1) {
                        break;
                    }

                    if (page.status == DiplayPage.Status.FINISH) {
                        if (page.getCount() == 0) {
                            break;
                        }

                        PageParagraph paragraph = page.getParagraph(pageIndex);
                        if (paragraph.lines.isEmpty() || drawY > bottomY) {
                            break;
                        }

                        // lineY advances line by line, while charCount sums the lengths of this
                        // page's lines so far, title lines included.
                        float lineY = drawY;
                        int line = 0;
                        int charCount = 0;
                        Context context = display.context;
                        SheetReadArgu argu = display.readArgu;
                        // title lines
                        while (line < paragraph.titleLines && lineY <= bottomY) {
                            charCount += paragraph.getLine(line).length();
                            if (lineY > topY) {
                                String text = paragraph.getLine(line);
                                // While speech is playing and paragraph 0 is being spoken, title
                                // lines take the resource color; otherwise they take the reading
                                // text color.
                                boolean speaking = SpeechPlayer.playing && display.speakParagraph == 0;
                                display.titlePaint.setColor(speaking ? context.getResources().getColor(R.color.xm_backgroud_F0535A)
                                        : argu.getTextColor());
                                canvas.drawText(text, display.displayWidth / 2.0F, lineY, display.titlePaint);
                                float charX = display.displayWidth / 2.0F;
                                // Each box runs from descent below the baseline up by |ascent| +
                                // |descent|, and from charX right by the character's width.
                                // Baseline 200, descent 8 and ascent -30 give top 170 and bottom
                                // 208; title boxes start at the middle of displayWidth.
                                float charBottom = display.titlePaint.getFontMetrics().descent + lineY;
                                float charHeight = Math.abs(titleMetrics.ascent) + Math.abs(titleMetrics.descent);
                                List<LineCharRects> rects = paragraph.children;
                                if (rects != null) {
                                    for (CharRect rect : rects.get(line).chars) {
                                        float charRight = rect.width + charX;
                                        Point topLeft = new Point();
                                        rect.topLeft = topLeft;
                                        topLeft.x = (int) charX;
                                        topLeft.y = (int) (charBottom - charHeight);
                                        Point bottomLeft = new Point();
                                        rect.bottomLeft = bottomLeft;
                                        bottomLeft.x = topLeft.x;
                                        bottomLeft.y = (int) charBottom;
                                        Point topRight = new Point();
                                        rect.topRight = topRight;
                                        topRight.x = (int) charRight;
                                        topRight.y = topLeft.y;
                                        Point bottomRight = new Point();
                                        rect.bottomRight = bottomRight;
                                        bottomRight.x = topRight.x;
                                        bottomRight.y = bottomLeft.y;
                                        charIndex = rect.index = charIndex + 1;
                                        charX = charRight;
                                    }
                                }
                            }

                            // The last title line is followed by the title paragraph spacing, and
                            // the others by the title line spacing.
                            lineY += line == paragraph.titleLines - 1 ? display.titleParaSpacing : display.titleLineSpacing;
                            // Records the first line of the current chapter after which lineY
                            // passes titleParaSpacing; lineFound stops later lines from
                            // overwriting it.
                            if (!lineFound && chapter == display.chapterIndex && lineY > display.titleParaSpacing) {
                                display.firstVisibleLine = line;
                                lineFound = true;
                            }

                            ++line;
                        }

                        if (lineY > bottomY) {
                            break;
                        }

                        // The first page of the first chapter also carries the cover, which takes
                        // the bitmap's height plus 20 pixels, or nothing when there is no cover
                        // bitmap.
                        if (pageIndex == 0 && chapter == 0) {
                            display.drawCover(canvas, lineY);
                            Bitmap cover = display.coverBitmap;
                            lineY += cover == null ? 0 : cover.getHeight() + 20;
                        }

                        if (lineY > bottomY) {
                            break;
                        }

                        // body lines
                        for (int index = paragraph.titleLines; index < paragraph.getLineCount(); ++index) {
                            String text = paragraph.getLine(index);
                            charCount += text.length();
                            // offset adds getCharCount for the previous index to charCount, giving
                            // the page-wide position at the end of this line; getParagraphIndex
                            // maps it to a paragraph to compare with the spoken one.
                            int position = paragraph.index;
                            int offset;
                            if (position == 0) {
                                offset = charCount;
                            } else {
                                offset = page.getCharCount(position - 1) + charCount;
                            }

                            boolean speaking = SpeechPlayer.playing && display.speakParagraph == page.getParagraphIndex(offset);
                            display.textPaint.setColor(speaking ? context.getResources().getColor(R.color.xm_backgroud_F0535A)
                                    : argu.getTextColor());
                            if (lineY > bottomY) {
                                break;
                            }

                            if (lineY > topY) {
                                // A StaticLayout at textWidth measures the first wrapped line's
                                // width. Non-empty lines not ending in a newline are justified to
                                // that width, while lines that end a paragraph are drawn as they
                                // are at marginLeft.
                                Layout layout = new StaticLayout(text, display.textPaint, display.textWidth, Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
                                float desiredWidth = Layout.getDesiredWidth(text, layout.getLineStart(0), layout.getLineEnd(0), display.textPaint);
                                if (text.length() != 0 && text.charAt(text.length() - 1) != '\n') {
                                    display.drawJustifiedLine(canvas, text, desiredWidth, display.textPaint, lineY, index, paragraph.children);
                                } else {
                                    canvas.drawText(text, display.marginLeft, lineY, display.textPaint);
                                }

                                float charX = display.marginLeft;
                                // Boxes of an indented line start after the width of the converted
                                // two-space indent, and otherwise at marginLeft; they use the body
                                // font's metrics.
                                if (BaseDisplay.isIndented(text)) {
                                    charX += Layout.getDesiredWidth(QutoTool.halfToFull("  "), display.textPaint);
                                }

                                float charBottom = display.textPaint.getFontMetrics().descent + lineY;
                                float charHeight = Math.abs(textMetrics.ascent) + Math.abs(textMetrics.descent);
                                List<LineCharRects> rects = paragraph.children;
                                if (rects != null) {
                                    for (CharRect rect : rects.get(index).chars) {
                                        float charRight = rect.width + charX;
                                        Point topLeft = new Point();
                                        rect.topLeft = topLeft;
                                        topLeft.x = (int) charX;
                                        topLeft.y = (int) (charBottom - charHeight);
                                        Point bottomLeft = new Point();
                                        rect.bottomLeft = bottomLeft;
                                        bottomLeft.x = topLeft.x;
                                        bottomLeft.y = (int) charBottom;
                                        Point topRight = new Point();
                                        rect.topRight = topRight;
                                        topRight.x = (int) charRight;
                                        topRight.y = topLeft.y;
                                        Point bottomRight = new Point();
                                        rect.bottomRight = bottomRight;
                                        bottomRight.x = topRight.x;
                                        bottomRight.y = bottomLeft.y;
                                        charIndex = rect.index = charIndex + 1;
                                        charX = charRight;
                                    }
                                }
                            }

                            // A line ending in a newline closes its paragraph and gets
                            // paraSpacing; other lines get lineSpacing.
                            lineY += text.endsWith("\n") ? display.paraSpacing : display.lineSpacing;
                            if (!lineFound && chapter == display.chapterIndex && lineY >= display.paraSpacing) {
                                display.firstVisibleLine = index;
                                lineFound = true;
                            }
                        }

                        if (lineY > bottomY) {
                            break;
                        }

                        // end-of-chapter / end-of-book hint
                        if (pageIndex == page.getCount() - 1) {
                            String tip;
                            // On the last chapter, endShown becomes true when this page's index
                            // equals the display's current page index; earlier chapters show the
                            // chapter tip. The tip sits one paragraph spacing below the text, and
                            // two more spacings are left under it.
                            if (chapter == display.sheet.realSize - 1) {
                                endShown = pageIndex == display.pageIndex;
                                tip = "⎯ ⎯ 所有章节已读完 ⎯ ⎯";
                            } else {
                                tip = "⎯ ⎯ 本章完 ⎯ ⎯";
                            }

                            float tipY = lineY + display.paraSpacing;
                            canvas.drawText(tip, display.displayWidth / 2.0F, tipY, display.tipPaint);
                            lineY = tipY + display.paraSpacing * 2;
                        }

                        if (lineY > bottomY) {
                            break;
                        }

                        // A one-page chapter is padded to its getPageHeight value, so the drawn
                        // height matches the height the page moves above subtract and add.
                        if (page.getCount() == 1) {
                            float minHeight = display.getPageHeight(page, pageIndex);
                            if (lineY - drawY < minHeight) {
                                lineY = drawY + minHeight;
                            }

                            if (lineY > bottomY) {
                                break;
                            }
                        }

                        // After a chapter's last page, drawing moves to the next chapter's first
                        // page with an extra 60-pixel gap.
                        if (pageIndex >= page.getCount() - 1) {
                            ++chapter;
                            lineY += 60.0F;
                            pageIndex = 0;
                        } else {
                            ++pageIndex;
                        }

                        // When the end tip finishes above visibleHeight, reachedEnd blocks forward
                        // scrolling in later frames and drawing stops.
                        if (endShown && lineY < display.visibleHeight) {
                            display.reachedEnd = true;
                            break;
                        }

                        drawY = lineY;
                    } else {
                        // An unfinished page in the following chapter shows its status text with
                        // the negated drawY and takes one visibleHeight, and drawing moves on to
                        // the chapter after it.
                        display.drawStatus(canvas, display.getStatusText(page), 0.0F - drawY);
                        drawY += display.visibleHeight;
                        ++chapter;
                        pageIndex = 0;
                    }
                }
            }
        }

        canvas.restore();
    }

    @Override
    public final void abort() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            this.isRunning = false;
        }
    }

    @Override
    public final Bitmap getBitmap(int page) {
        return this.bitmap;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Every event goes into the tracker and becomes the touch point before its action is
        // handled.
        int touchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

        this.velocityTracker.addMovement(event);
        this.setTouchPoint(x, y);
        switch (event.getAction()) {
            // A new press clears the moved flag and stops any scroll still running, so the finger
            // takes over.
            case MotionEvent.ACTION_DOWN: {
                this.isMove = false;
                this.isRunning = false;
                this.setStartPoint(x, y);
                this.abort();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.isRunning = false;
                // A press that never passed the touch slop is a tap. It is ignored when click
                // turning is off or disableScrollClickTurn holds. Otherwise the right half, or any
                // point when getClickAllNext is set, scrolls forward and the left half scrolls
                // back.
                if (!this.isMove) {
                    if (!this.readArgu.getCanClickTurn() || this.readArgu.disableScrollClickTurn()) {
                        return;
                    }

                    this.scrollPage(x > this.screenWidth / 2 || this.readArgu.getClickAllNext() ? Direction.NEXT : Direction.PREV);
                } else {
                    // fling runs before the tracker is recycled below, because it reads the Y
                    // velocity.
                    this.fling();
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.isMove) {
                    // Once the finger moves more than touchSlop on either axis, the gesture counts
                    // as a drag until the next ACTION_DOWN.
                    this.isMove = Math.abs(this.startX - x) > touchSlop || Math.abs(this.startY - y) > touchSlop;
                }

                // Velocity is computed in pixels per second on each move, and the posted redraw
                // lets drawPage apply the new touch point.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.isRunning = true;
                this.view.postInvalidate();
        }

    }

    @Override
    public final boolean swapBitmaps() {
        return false;
    }

    @Override
    public final synchronized void fling() {
        super.fling();
        // Flings vertically from touchY with the tracked Y velocity; x stays 0, and y is bounded
        // to ten view heights in either direction.
        this.scroller.fling(0, (int) this.touchY, 0, (int) this.velocityTracker.getYVelocity(), 0, 0, -this.viewHeight * 10, this.viewHeight * 10);
    }

    /**
     * Turns one screen for a tap. Start and touch points are zeroed, then the scroller runs from
     * (0, 0) by the view height less 300 pixels over 300 ms. NEXT uses a negative y and PREV a
     * positive one, so viewHeight 1800 gives -1500 or 1500; NONE does nothing.
     */
    public final void scrollPage(Direction turnDirection) {
        this.setStartPoint(0.0F, 0.0F);
        this.setTouchPoint(0.0F, 0.0F);
        int height = this.viewHeight;
        byte scrollX = 0;
        final byte scrollY = 0;
        switch (turnDirection) {
            case NEXT:
                super.fling();
                this.scroller.startScroll(scrollX, scrollY, 0, -height + 300, 300);
                break;
            case PREV:
                super.fling();
                this.scroller.startScroll(scrollX, scrollY, 0, height - 300, 300);
                break;
            default:
                break;
        }

    }
}
