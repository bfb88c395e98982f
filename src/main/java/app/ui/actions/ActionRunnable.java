/*
 * Runs one of several deferred UI or service actions, chosen by an integer type, against a target
 * whose class depends on that type. Type 0 redraws the activity's page displayer. Type 1 turns a
 * long press on the reading view into a one-character selection. Type 2 selects a fragment's first
 * word, and type 3 attaches the speech player. Any other value checks a word service's pending
 * words. If the target does not match its type, run fails with ClassCastException.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.util.SparseArray;

import app.text.CharRect;
import app.text.LineCharRects;
import app.text.PageParagraph;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.XmContent;
import com.sollenor.nicebook.snippet.MinClassicFragment;
import com.sollenor.nicebook.wordservice.XmWordService;
import com.sollenor.nicebook.wordservice.serverword.BaseWord;

import java.util.List;

public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 3 falls into the default word-service
     * branch.
     */
    public final int type;
    /**
     * Cast in run to a class that depends on type, so target and type must be built as a matching
     * pair.
     */
    public final Object target;

    public ActionRunnable(Object target, int type) { this.type = type; this.target = target; }

    @Override public final void run() {
        switch (this.type) {
            case 0: {
                BaseDisplay displayer = ((XmActivity)target).pageDisplayer;
                if (displayer != null) {
                    displayer.redraw();
                }
                break;
            }

            case 1: {
                XmContent content = (XmContent) target;
                if (content.display != null) {
                    // The long-click is always performed, but selection only follows when both
                    // recorded touch coordinates are strictly positive, so a touch at 0 on either
                    // axis selects nothing.
                    content.performLongClick();
                    if (content.touchX > 0) {
                        if (content.touchY > 0) {
                            content.selecting = true;
                            BaseDisplay display = content.display;
                            float x = content.touchX;
                            float y = content.touchY;
                            // Hit-testing looks only at the paragraph for the displayer's current
                            // page index in the current chapter.
                            PageParagraph paragraph = display.getCurrentChapter().page.getParagraph(display.pageIndex);
                            CharRect singleClickText = null;
                            if (null != paragraph) {
                                final List<LineCharRects> paragraphContexts = paragraph.children;
                                if (null != paragraphContexts) {
                                    search:
                                    for (LineCharRects lineCharRects : paragraphContexts) {
                                        List<CharRect> charRectList = lineCharRects.chars;
                                        if (null != charRectList) {
                                            // Example: a touch at x 40 inside a rect spanning x 30
                                            // to 50, whose bottom is not above the touch y, picks
                                            // that rect and leaves both loops. Rects missing
                                            // either corner point never match the x test.
                                            for (CharRect rect : charRectList) {
                                                Point lt = rect.topLeft;
                                                Point rb = rect.bottomRight;
                                                // touch lies below this character's bottom: go on with the next line
                                                if (null != rb && y > rb.y)
                                                    break;
                                                if (null != lt && null != rb && x >= lt.x && x <= rb.x) {
                                                    singleClickText = rect;
                                                    break search;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Start and end are the same rect, so the selection is one character;
                            // if nothing matched, both become null, yet the mode and listener are
                            // still set.
                            content.selectStart = singleClickText;
                            content.selectEnd = singleClickText;
                            content.selectMode = XmContent.SelectMode.PressSelectText;
                            content.selectionListener.onSelectionChanged();
                        }
                    }
                }

                break;
            }
            case 2: {
                MinClassicFragment.selectFirstWord((MinClassicFragment) this.target);
                break;
            }
            case 3: {
                SpeechPlayer.attach((Activity)this.target);
                break;
            }

            default: {
                final XmWordService service = (XmWordService)this.target;
                final SparseArray<BaseWord> words = service.wordHashMap;
                // With no words left, the service broadcasts an XMWORD_ENDING intent and stops
                // itself.
                if (words.size() == 0) {
                    service.sendBroadcast(new Intent("XMWORD_ENDING"));
                    service.stopSelf();
                } else if (service.noneLocaled()) {
                    // Each run saves at most one word: the first whose wordLocaled is false, and
                    // only when noneLocaled passes. Later words wait for another run.
                    for (int i = 0; i < words.size(); ++i) {
                        if (!words.valueAt(i).wordLocaled()) {
                            words.valueAt(i).saveWordServer(service.scheduler);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
