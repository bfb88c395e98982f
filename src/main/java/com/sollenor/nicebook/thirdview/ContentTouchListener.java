package com.sollenor.nicebook.thirdview;

import com.sollenor.nicebook.bookdisplay.XmContent;

/**
 * Content touches on the listen screen: the text only follows the speech, so taps and the ends of
 * the book need nothing here.
 */
public final class ContentTouchListener implements XmContent.ContentListener {
    /**
     * Each of the four callbacks is empty on purpose; anything added to one changes the listen
     * screen.
     */
    @Override
    public void onContentStart() {
    }

    @Override
    public void onContentEnd() {
    }

    @Override
    public void onPageChanged() {
    }

    @Override
    public void onContentTapped() {
    }
}
