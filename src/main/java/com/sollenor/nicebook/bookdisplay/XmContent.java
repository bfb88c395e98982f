/*
 * A custom View that hosts the reader's page: createDisplay picks the page engine for the book,
 * and setPageMode sizes it and builds the mover that matches the page mode. setPageMode runs again
 * from onSizeChanged, so a display made before layout gets its mover once the view has a size.
 * Drawing and animation frames go to the mover through onDraw and computeScroll. canNext and
 * canPrev tell the mover whether a neighbouring page exists and have the display draw it.
 * onTouchEvent splits each gesture between the mover, the content listener and a long-press
 * runnable.
 */
package com.sollenor.nicebook.bookdisplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.text.CharRect;
import app.ui.actions.ActionRunnable;

import com.sollenor.nicebook.bookmover.CoverMover;
import com.sollenor.nicebook.bookmover.NoneMover;
import com.sollenor.nicebook.bookmover.ScrollMover;
import com.sollenor.nicebook.bookmover.SlideMover;
import com.sollenor.nicebook.bookmover.XmMover;
import com.sollenor.nicebook.faritem.XmSheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import nl.siegmann.epublib.epub.EpubReader;

/**
 * The reader's page view. It owns the display (the page engine) and the mover (the page-turn
 * animation), sends touches to the mover, and a tap in the middle third to the content listener.
 */
public class XmContent extends View implements XmMover.MoverListener {

    public interface ContentListener {
        void onContentStart();

        void onContentEnd();

        void onPageChanged();

        void onContentTapped();
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public enum SelectMode {
        Normal, PressSelectText
    }

    public BaseDisplay display;
    public XmMover mover;
    /**
     * Set to true once a mover has been built; before the first layout with a display, mover stays
     * null.
     */
    public boolean isReady;
    public ContentListener contentListener;
    public float touchX, touchY;
    public boolean isMove;
    public boolean selecting;
    /**
     * The selection is drawn as a single rectangle from selectStart's top-left corner to
     * selectEnd's bottom-right corner.
     */
    public CharRect selectStart, selectEnd;
    public SelectMode selectMode = SelectMode.Normal;
    /**
     * By default a selection change only redraws the view.
     */
    public SelectionListener selectionListener = this::invalidate;
    public final Paint selectPaint = new Paint();
    /**
     * Posted on each touch down after the long-press timeout, and removed on a drag or when the
     * finger lifts.
     */
    public final ActionRunnable longPress = new ActionRunnable(this, 1);

    public XmContent(Context context) {
        super(context);
        selectPaint.setColor(0x4477A6E8);
    }

    public XmContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectPaint.setColor(0x4477A6E8);
    }

    /**
     * Makes the display for the book: online books, TXT files (charset found from the bytes) or
     * EPUB files read with epublib.
     */
    public BaseDisplay createDisplay(Activity activity, XmSheet sheet, BaseDisplay.DisplayListener listener) {
        // The previous display is closed before it is replaced.
        if (display != null) {
            display.close();
        }
        if (sheet.isBookNative && sheet.isBookTxt) {
            TxtDisplay txt = new TxtDisplay(this, sheet, listener);
            txt.file = new File(sheet.getChapterUrl());
            // A charset stored on the sheet wins; otherwise TxtDisplay.findCharset picks one from
            // the file.
            txt.charset = sheet.getCharset() != null ? Charset.forName(sheet.getCharset()) : TxtDisplay.findCharset(txt.file);
            display = txt;
        } else if (sheet.isBookNative) {
            EpubDisplay epub = new EpubDisplay(this, sheet, listener);
            epub.charset = Charset.forName("UTF-8");
            // Any failure opening or parsing the EPUB leaves epub.book null instead of throwing;
            // try-with-resources closes the stream either way.
            try (InputStream in = new FileInputStream(sheet.getChapterUrl())) {
                epub.book = new EpubReader().readEpub(in);
            } catch (Exception e) {
                epub.book = null;
            }
            display = epub;
        } else {
            display = new NetXmElement(this, sheet, listener);
        }
        // Before the first layout the width is 0, so the mover is made later by onSizeChanged.
        if (getWidth() > 0) {
            setPageMode(display.pageMode, getWidth(), getHeight());
        }
        return display;
    }

    public void setTouchListener(ContentListener listener) {
        this.contentListener = listener;
    }

    public void setPageMode(XmMover.Mode mode, int width, int height) {
        // Calls without a display or with a zero size do nothing.
        if (display == null || width <= 0 || height <= 0) {
            return;
        }
        // The display is resized only when a dimension changed.
        if (display.displayWidth != width || display.displayHeight != height) {
            display.setSize(width, height);
        }
        display.pageMode = mode;
        // Every call makes a new mover, so any turn in progress is dropped; COVER and any other
        // mode not listed get the cover turn.
        switch (mode) {
            case SCROLL:
                // The scroll mover is given no side margin and the display's marginHeight.
                mover = new ScrollMover(width, height, 0, display.marginHeight, this, this);
                break;
            case SLIDE:
                mover = new SlideMover(width, height, this, this);
                break;
            case NONE:
                mover = new NoneMover(width, height, this, this);
                break;
            default:
                mover = new CoverMover(width, height, this, this);
        }
        isReady = true;
        // Going to the current chapter and page again fills the new mover's pages before the
        // redraw.
        display.goTo(display.chapterIndex, display.pageIndex);
        display.redraw();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (display != null) {
            setPageMode(display.pageMode, w, h);
        }
    }

    public boolean canNext() {
        // With no display or no next page the listener hears onContentEnd and the turn is refused;
        // otherwise the display draws the next page before the turn starts.
        if (display == null || !display.hasNext()) {
            if (contentListener != null) {
                contentListener.onContentEnd();
            }
            return false;
        }
        display.drawNeighbour(1);
        return true;
    }

    public boolean canPrev() {
        // Mirrors canNext for the previous page, reporting onContentStart at the start of the
        // content.
        if (display == null || !display.hasPrev()) {
            if (contentListener != null) {
                contentListener.onContentStart();
            }
            return false;
        }
        display.drawNeighbour(-1);
        return true;
    }

    /**
     * Turns a page as a tap would, for keys and the auto turn.
     */
    public void turnPage(XmMover.Direction direction) {
        if (mover == null) {
            return;
        }
        // In scroll mode a key turn scrolls one page instead of animating a turn.
        if (mover instanceof ScrollMover) {
            ((ScrollMover) mover).scrollPage(direction);
            return;
        }
        // Any running animation is stopped first so the new turn starts from a fresh state.
        mover.abort();
        boolean next = direction == XmMover.Direction.NEXT;
        if (next ? !canNext() : !canPrev()) {
            return;
        }
        // Start and touch point sit at the same edge point, so the fling runs a whole turn; on a
        // 1080-pixel-wide view NEXT starts at x 1079 and PREV at x 1.
        float x = next ? getWidth() - 1 : 1;
        mover.setStartPoint(x, getHeight() / 2.0F);
        mover.setTouchPoint(x, getHeight() / 2.0F);
        mover.isNext = next;
        // The flags are reset so the mover treats this as a turn that is neither cancelled nor
        // blocked.
        mover.isCancel = false;
        mover.noNext = false;
        mover.isMove = false;
        mover.setDirection(direction);
        mover.fling();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mover != null) {
            mover.drawPage(canvas);
        }
        // The selection is drawn on top of the page only when both ends have coordinates.
        if (selecting && selectStart != null && selectEnd != null && selectStart.topLeft != null && selectEnd.bottomRight != null) {
            canvas.drawRect(selectStart.topLeft.x, selectStart.topLeft.y, selectEnd.bottomRight.x, selectEnd.bottomRight.y, selectPaint);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mover != null) {
            // The View framework calls computeScroll while drawing, which steps the mover's
            // scroller one frame.
            mover.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true, even without a mover or display.
        super.onTouchEvent(event);
        if (mover == null || display == null) {
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                isMove = false;
                selecting = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                mover.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // Once the finger passes the touch slop on either axis, the gesture counts as
                    // a drag until the next touch down.
                    isMove = Math.abs(touchX - event.getX()) > slop || Math.abs(touchY - event.getY()) > slop;
                }
                if (isMove) {
                    removeCallbacks(longPress);
                    // While a selection is being made, drags do not reach the mover and do not
                    // turn pages.
                    if (!selecting) {
                        mover.onTouchEvent(event);
                    }
                }
                break;
            // Covers the finger lifting, a cancelled gesture and any other action.
            default:
                removeCallbacks(longPress);
                if (selecting) {
                    return true;
                }
                // a tap in the middle third opens the menus
                if (!isMove && event.getX() > getWidth() / 3.0F && event.getX() < getWidth() * 2 / 3.0F
                        && event.getY() > getHeight() / 3.0F && event.getY() < getHeight() * 2 / 3.0F) {
                    // on a chapter that failed to load, the tap is the retry ("加载失败，请重试")
                    if (display.getStatus() == DiplayPage.Status.ERROR) {
                        display.goTo(display.chapterIndex, display.pageIndex);
                    } else if (contentListener != null) {
                        contentListener.onContentTapped();
                    }
                    return true;
                }
                // Drags and taps outside the middle third go to the mover to end the gesture.
                mover.onTouchEvent(event);
        }
        return true;
    }
}
