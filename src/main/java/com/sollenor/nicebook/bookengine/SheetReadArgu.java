/*
 * A lazily made singleton that reads and writes the reader's settings; most accessors forward to a
 * XmReadKeys getter or setter, and two keys go straight to XmShared. The theme index is the shared
 * key into three parallel tables of background colour, text colour and oval drawable. getReadColor
 * turns a stored index outside 0 to 7 into 0, so lookups through it stay in range. getPaperBgs
 * builds the entries for the theme list, while getBgColor and getTextColor give the colours of the
 * current theme.
 */
package com.sollenor.nicebook.bookengine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.bookparts.TargetColor;
import com.sollenor.nicebook.bookparts.XmReadKeys;
import com.sollenor.nicebook.normalkit.RoofInfos;
import com.sollenor.nicebook.normalkit.XmShared;

/**
 * The reader's settings (theme, text, page mode, light, keys, voice), kept in XmShared through
 * XmReadKeys. The eight themes are the paper colours below, each with its text colour and the
 * oval shown in the theme list.
 */
public class SheetReadArgu {

    /**
     * The three tables are parallel: entry i of each belongs to theme i, so a theme added to one
     * must be added to all three.
     */
    private static final int[] PAPER_BGS = {R.color.xm_paper_0, R.color.xm_paper_1, R.color.xm_paper_2,
            R.color.xm_paper_3, R.color.xm_paper_4, R.color.xm_paper_5, R.color.xm_paper_6, R.color.xm_paper_7};
    private static final int[] PAPER_TEXTS = {R.color.xm_paper_text_0, R.color.xm_paper_text_1,
            R.color.xm_paper_text_2, R.color.xm_paper_text_3, R.color.xm_paper_text_4, R.color.xm_paper_text_5,
            R.color.xm_paper_text_6, R.color.xm_paper_text_7};
    private static final int[] PAPER_OVALS = {R.drawable.xm_paper_oval_0, R.drawable.xm_paper_oval_1,
            R.drawable.xm_paper_oval_2, R.drawable.xm_paper_oval_3, R.drawable.xm_paper_oval_4,
            R.drawable.xm_paper_oval_5, R.drawable.xm_paper_oval_6, R.drawable.xm_paper_oval_7};

    /**
     * These two settings are kept directly in XmShared under these keys rather than through
     * XmReadKeys.
     */
    private static final String READ_NAME = "READ_NAME"; //听书音色
    private static final String SCROLL_CLICK_OFF = "SCROLL_CLICK_OFF"; //滚动模式不点击翻页

    private static SheetReadArgu sheetReadArgu;

    /**
     * synchronized stops two threads from each making an instance on first use.
     */
    public static synchronized SheetReadArgu getInstance() {
        if (sheetReadArgu == null) {
            sheetReadArgu = new SheetReadArgu();
        }
        return sheetReadArgu;
    }

    /**
     * A saved theme index outside the eight themes falls back to the first.
     */
    public void initTextDrawableIndex() {
        // An invalid stored index is overwritten with 0, so later reads see a valid theme; a
        // stored 9 becomes 0.
        int index = XmReadKeys.getTextDrawableIndex(0);
        if (index < 0 || index >= PAPER_BGS.length) {
            XmReadKeys.setTextDrawableIndex(0);
        }
    }

    public int getReadColor() {
        int index = XmReadKeys.getTextDrawableIndex(0);
        // Unlike initTextDrawableIndex, this falls back to 0 without writing the stored value
        // back.
        return index < 0 || index >= PAPER_BGS.length ? 0 : index;
    }

    public void setReadColor(int index) {
        XmReadKeys.setTextDrawableIndex(index);
    }

    public TargetColor getPaperBgs(int index, Context context) {
        // index is not checked, so it must lie in 0 to 7 or the table read throws; paperBg and
        // hdBg hold resource ids, while textColor is already a resolved colour.
        TargetColor color = new TargetColor();
        color.position = index;
        color.paperBg = PAPER_BGS[index];
        color.textColor = ContextCompat.getColor(context, PAPER_TEXTS[index]);
        color.hdBg = PAPER_OVALS[index];
        // checkBmp false means getTextBackground will treat paperBg as a colour resource.
        color.checkBmp = false;
        color.selected = index == getReadColor();
        return color;
    }

    /**
     * The page background: the drawable resource when checkBmp, else the colour resource.
     */
    public Drawable getTextBackground(Context context, boolean checkBmp, int paperBg) {
        // paperBg must be a drawable resource when checkBmp is true and a colour resource
        // otherwise.
        if (checkBmp) {
            return ContextCompat.getDrawable(context, paperBg);
        }
        return new ColorDrawable(ContextCompat.getColor(context, paperBg));
    }

    public int getBgColor() {
        return ContextCompat.getColor(XmAp.instance, PAPER_BGS[getReadColor()]);
    }

    /**
     * A text colour saved for the theme wins over the theme's own.
     */
    public int getTextColor() {
        // The saved colour is looked up per theme index, and a saved value of 0 counts as none, so
        // the theme's own text colour is used.
        int saved = XmReadKeys.getTextColor(getReadColor());
        return saved != 0 ? saved : ContextCompat.getColor(XmAp.instance, PAPER_TEXTS[getReadColor()]);
    }

    /**
     * Dark status icons on a light page.
     */
    public boolean getDarkStatusIcon() {
        return RoofInfos.findIsInEven(getBgColor());
    }

    public int getNavBarColor() {
        return XmReadKeys.getNavColor();
    }

    public boolean getHideStatusBar() {
        return XmReadKeys.isHideSB();
    }

    public boolean getHideNavigationBar() {
        return XmReadKeys.willHideNavi();
    }

    public boolean getToLh() {
        return XmReadKeys.willToLIUHAI();
    }

    public int getTextSize() {
        return XmReadKeys.getFontsize();
    }

    public void setTextSize(int size) {
        XmReadKeys.setFontsize(size);
    }

    public String getFontPath() {
        return XmReadKeys.getStudyFontDest();
    }

    public void setFontPath(String path) {
        XmReadKeys.setStudyFontDest(path);
    }

    public float getLineMultiplier() {
        return XmReadKeys.getLineSpace();
    }

    public void setLineMultiplier(float multiplier) {
        XmReadKeys.setLineSpace(multiplier);
    }

    /**
     * 0 cover, 1 none, 2 slide, 3 scroll (XmMover.Mode.getPageMode).
     */
    public int getPageMode() {
        return XmReadKeys.getPageMode();
    }

    public void setPageMode(int mode) {
        XmReadKeys.setPageMode(mode);
    }

    public int getLight() {
        // 50 is returned when no brightness has been stored.
        return XmReadKeys.getBright(50);
    }

    public void setLight(int light) {
        XmReadKeys.setBright(light);
    }

    public boolean getLightFollowSys() {
        return XmReadKeys.isBrightFollow();
    }

    public void setLightFollowSys(boolean follow) {
        XmReadKeys.setBrightFollow(follow);
    }

    public boolean getCanClickTurn() {
        return XmReadKeys.willClickToChange();
    }

    public boolean getCanKeyTurn() {
        return XmReadKeys.willVolumeTurn();
    }

    public void setCanKeyTurn(boolean canKeyTurn) {
        XmReadKeys.setWillVolumeTurn(canKeyTurn);
    }

    public boolean getClickAllNext() {
        return XmReadKeys.willAlwaysClickNext();
    }

    public boolean disableScrollClickTurn() {
        // Off unless the flag has been stored as true.
        return XmShared.getXmShared().getBoolean(SCROLL_CLICK_OFF, false);
    }

    public int getAutoScrollSpeed() {
        return XmReadKeys.getAutoScrollSpeed();
    }

    public void setAutoScrollSpeed(int speed) {
        XmReadKeys.setAutoScrollSpeed(speed);
    }

    /**
     * The chosen voice: the xmServerDataLoc of a serveraudios.json entry.
     */
    public int getReadName() {
        // 0 is returned when no voice has been stored.
        return XmShared.getXmShared().getInt(READ_NAME, 0);
    }

    public void setReadName(int readName) {
        XmShared.getXmShared().putInt(READ_NAME, readName);
    }
}
