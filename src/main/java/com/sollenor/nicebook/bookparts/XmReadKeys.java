/*
 * Static accessors for reading-screen settings, all backed by XmShared.getXmShared(). A setter
 * stores a value under a string key, and its getter reads the same key, returning a fixed default
 * or a caller-supplied fallback when nothing is stored. Nothing is cached here, so each getter
 * goes to the store afresh. Some keys are per paper style or per slot: the int argument is
 * appended to a prefix, so style 3 with WORD_XM_COLTV uses the key "WORD_XM_COLTV3". Within this
 * class, each key is always written and read as the same type.
 */
package com.sollenor.nicebook.bookparts;

import com.sollenor.nicebook.normalkit.XmShared;

public class XmReadKeys {

    /**
     * These strings are the stored key names; changing a string's value leaves anything saved
     * under the old name unread, and the getter falls back to its default.
     */
    private static String WORD_XM_SIZE = "WORD_XM_SIZE"; //书籍字号
    private static String TEXT_XMAUDIO = "TEXT_XMAUDIO"; //阅读界面参数
    private static String WORD_XM_CP = "WORD_XM_CP"; //书籍是否可复制字
    private static String WORD_XM_BACAN = "WORD_XM_BACAN"; //阅读页上下栏
    private static String WORD_XM_NOTIT = "WORD_XM_NOTIT"; //阅读页头部信息栏
    /**
     * Public prefix; getBlackImg and setBlackImg append the paper style number to it.
     */
    public static String WORD_XM_BAHI = "WORD_XM_BAHI"; //阅读页是否有图片背景
    private static String WORD_XM_BMTP = "WORD_XM_BMTP"; //阅读页底部信息栏底部内距
    private static String WORD_XM_SPE = "WORD_XM_SPE"; //阅读界面参数
    private static String WORD_XM_SCELO = "WORD_XM_SCELO"; //书籍息屏时间
    private static String WORD_XM_TEN = "WORD_XM_TEN"; //书籍首行缩进
    private static String WORD_XM_KIKTU = "WORD_XM_KIKTU"; //书籍点击事件
    private static String WORD_XM_TYMUS = "WORD_XM_TYMUS"; //听书范围
    private static String WORD_XM_DSC = "WORD_XM_DSC"; //书籍是否允许滚屏翻页
    private static String WORD_XM_SYS = "WORD_XM_SYS"; //书籍亮度跟随系统
    private static String WORD_XM_ASP = "WORD_XM_ASP"; //书籍字间距
    private static String WORD_XM_PL = "WORD_XM_PL"; //书籍行间距
    private static String WORD_XM_PG = "WORD_XM_PG"; //书籍段落距离
    public static String WORD_XM_COL = "WORD_XM_COL"; //书籍颜色配置
    public static String WORD_XM_PAP = "WORD_XM_PAP";
    private static String WORD_XM_VC = "WORD_XM_VC"; //书籍音量左右翻页
    private static String WORD_XM_TUKIK = "WORD_XM_TUKIK"; //听书音量左右翻页
    private static String WORD_XM_BT = "WORD_XM_BT"; //书籍电量提示
    private static String WORD_XM_CONV = "WORD_XM_CONV"; //底部导航栏颜色
    private static String WORD_XM_SDPM = "WORD_XM_SDPM";//书籍顶部信息距离左边距pad
    private static String WORD_XM_EDTP = "WORD_XM_EDTP";//书籍顶部信息距离右边距pad
    private static String WORD_XM_IDBM = "WORD_XM_IDBM";//文本背景序号
    private static String WORD_XM_COLTV = "WORD_XM_COLTV";//文本color
    private static String WORD_XM_PTCOV = "WORD_XM_PTCOV";//书籍背景
    private static String WORD_XM_BGCO = "WORD_XM_BGCO";//书籍背景color
    private static String WORD_XM_BGSF = "WORD_XM_BGSF";//书籍背景选中
    private static String WORD_XM_TYSK = "WORD_XM_TYSK";//书籍滑动效果
    private static String WORD_XM_TVPRO = "WORD_XM_TVPRO";//始终点击下一页
    private static String WORD_XM_LHCN = "WORD_XM_LHCN";//适配刘海屏
    private static String WORD_XM_TOPD = "WORD_XM_TOPD"; //书籍上边距pad
    private static String WORD_XM_STPD = "WORD_XM_STPD"; //书籍左边距pad
    private static String WORD_XM_ENPD = "WORD_XM_ENPD"; //书籍右边距pad
    private static String WORD_XM_TOTP = "WORD_XM_TOTP"; //书籍顶部信息距离上边距pad
    private static String WORD_XM_BMPD = "WORD_XM_BMPD"; //书籍下边距pad
    private static String WORD_XM_PAT = "WORD_XM_PAT"; //字体路径
    public static String TEXT_XM = "TEXT_XM";
    private static String WORD_XM_MODL = "WORD_XM_MODL"; //翻页类型选择
    private static String WORD_XM_AUTSI = "WORD_XM_AUTSI"; //单步自动阅读间隔字数
    private static String WORD_XM_DPS = "WORD_XM_DPS"; //上下滑动速度

    public static boolean isSeparateGraphAuto() {
        // Stored under TEXT_XMAUDIO; false until a value is set.
        return XmShared.getXmShared().getBoolean(TEXT_XMAUDIO, false);
    }

    public static void setIsSeparateGraphAuto(boolean isSeparateGraphAuto) {
        XmShared.getXmShared().putBoolean(TEXT_XMAUDIO, isSeparateGraphAuto);
    }
    public static String getStudyFontDest() {
        // Empty string when no font path has been saved.
        return XmShared.getXmShared().getString(WORD_XM_PAT, "");
    }
    public static void setStudyFontDest(String fontPath) {
        XmShared.getXmShared().putString(WORD_XM_PAT, fontPath);
    }
    /**
     * 保存翻页设置
     */
    public static void setWillClickToChange(boolean clickEvent) {
        // Shares its Javadoc with setPageMode and setStudySkpiMode, but writes the separate
        // boolean key WORD_XM_KIKTU.
        XmShared.getXmShared().putBoolean(WORD_XM_KIKTU, clickEvent);
    }
    /**
     * 获取翻页方式
     */
    public static boolean willClickToChange() {
        // True when nothing is stored.
        return XmShared.getXmShared().getBoolean(WORD_XM_KIKTU, true);
    }
    public static void setLineSpace(float lineSpace) {
        XmShared.getXmShared().putFloat(WORD_XM_PL, lineSpace);
    }
    public static void setWordSpacing(float wordSpacing) {
        XmShared.getXmShared().putFloat(WORD_XM_ASP, wordSpacing);
    }

    public static void setWillAlwaysClickNext(boolean willClickNext) {
        XmShared.getXmShared().putBoolean(WORD_XM_TVPRO, willClickNext);
    }

    public static boolean willAlwaysClickNext() {
        // False until setWillAlwaysClickNext stores a value.
        return XmShared.getXmShared().getBoolean(WORD_XM_TVPRO, false);
    }
    public static void setTextDrawableIndex(int index) {
        // A single key, not per style; getTextDrawableIndex reads it back.
        XmShared.getXmShared().putInt(WORD_XM_IDBM, index);
    }
    public static int getTextDrawableIndex(int defaultIndex) {
        // defaultIndex is returned only when no index has been stored.
        return XmShared.getXmShared().getInt(WORD_XM_IDBM, defaultIndex);
    }

    public static void setAutoScrollSpeed(int speed) {
        XmShared.getXmShared().putInt(WORD_XM_DPS, speed);
    }
    public static int getAutoScrollSpeed() {
        // When unset, returns 20 * 1000 = 20000; setAutoScrollSpeed stores any int unchanged.
        return XmShared.getXmShared().getInt(WORD_XM_DPS, 20 *1000);
    }
    public static int getAutoPageWords() {
        // 500 when unset; pairs with setAutoPageWords on WORD_XM_AUTSI.
        return XmShared.getXmShared().getInt(WORD_XM_AUTSI, 500);
    }
    public static void setAutoPageWords(int words) {
        XmShared.getXmShared().putInt(WORD_XM_AUTSI, words);
    }

    public static boolean canScrollTurn() {
        // False when the key is absent.
        return XmShared.getXmShared().getBoolean(WORD_XM_DSC, false);
    }
    public static void setTextcolor(int paperStyle, int color) {
        // Per-style key: paperStyle 2 writes "WORD_XM_COLTV2", which getTextColor(2) reads.
        XmShared.getXmShared().putInt(WORD_XM_COLTV + paperStyle, color);
    }

    public static boolean getBlackImg(int paperStyle, boolean hasBackImage) {
        // hasBackImage is only the fallback for a style with no stored flag.
        return XmShared.getXmShared().getBoolean(WORD_XM_BAHI + paperStyle, hasBackImage);
    }

    public static void setBlackImg(int paperStyle, boolean hasBackImage) {
        XmShared.getXmShared().putBoolean(WORD_XM_BAHI + paperStyle, hasBackImage);
    }

    public static String getBackgroundPath(int paperStyle) {
        // Returns null, not an empty string, for a style with no saved path, so callers must check
        // for null.
        return XmShared.getXmShared().getString(WORD_XM_PTCOV + paperStyle, null);
    }

    public static void setBackgroundPath(int paperStyle, String path) {
        XmShared.getXmShared().putString(WORD_XM_PTCOV + paperStyle, path);
    }

    public static int getBackgroundColor(int paperStyle, int defaultColor) {
        // defaultColor is returned for a style whose colour was never set.
        return XmShared.getXmShared().getInt(WORD_XM_BGCO + paperStyle, defaultColor);
    }

    public static void setBackgroundColor(int paperStyle, int color) {
        XmShared.getXmShared().putInt(WORD_XM_BGCO + paperStyle, color);
    }

    public static int getNavColor() {
        // 0 when no navigation colour has been saved.
        return XmShared.getXmShared().getInt(WORD_XM_CONV, 0);
    }

    public static void setNavColor(int navColor) {
        XmShared.getXmShared().putInt(WORD_XM_CONV, navColor);
    }

    public static boolean willVolumeTurn() {
        // Defaults to true, unlike willVolumeTurnInListen, which defaults to false and uses its
        // own key.
        return XmShared.getXmShared().getBoolean(WORD_XM_VC, true);
    }

    public static void setWillVolumeTurn(boolean willVolumeTurn) {
        XmShared.getXmShared().putBoolean(WORD_XM_VC, willVolumeTurn);
    }
    public static boolean willVolumeTurnInListen() {
        return XmShared.getXmShared().getBoolean(WORD_XM_TUKIK, false);
    }

    /***
     * 听书范围：0-书籍全文，1-目录全文，2-单页
     */
    public static int getListenType() {
        // 0 when unset; setListenType stores any int without checking it against the three listed
        // values.
        return XmShared.getXmShared().getInt(WORD_XM_TYMUS, 0);
    }

    public static void setListenType(int listenType) {
        XmShared.getXmShared().putInt(WORD_XM_TYMUS, listenType);
    }

    public static void setWillVolumeTurnInListen(boolean willVolumeTurnInListen) {
        XmShared.getXmShared().putBoolean(WORD_XM_TUKIK, willVolumeTurnInListen);
    }

    public static boolean willShowBattery() {
        // True when nothing is stored.
        return XmShared.getXmShared().getBoolean(WORD_XM_BT, true);
    }

    public static void setWillShowBattery(boolean willShow) {
        XmShared.getXmShared().putBoolean(WORD_XM_BT, willShow);
    }

    public static int getTipTopPad() {
        // 20 when unset.
        return XmShared.getXmShared().getInt(WORD_XM_TOTP, 20);
    }

    public static void setTipTopPad(int px) {
        XmShared.getXmShared().putInt(WORD_XM_TOTP, px);
    }

    public static int getStudyPaddingEnd() {
        // 16 when unset, the same default as the start padding and both tip side pads.
        return XmShared.getXmShared().getInt(WORD_XM_ENPD, 16);
    }

    public static void setStudyPaddingEnd(int px) {
        XmShared.getXmShared().putInt(WORD_XM_ENPD, px);
    }

    public static int getTipLeftPad() {
        return XmShared.getXmShared().getInt(WORD_XM_SDPM, 16);
    }

    public static void setTipLeftPad(int px) {
        XmShared.getXmShared().putInt(WORD_XM_SDPM, px);
    }
    public static int getTipRightPad() {
        return XmShared.getXmShared().getInt(WORD_XM_EDTP, 16);
    }

    public static void setTipRightPad(int px) {
        XmShared.getXmShared().putInt(WORD_XM_EDTP, px);
    }
    /**
     * 保存翻页设置
     */
    public static void setPageMode(int pageMode) {
        // An int mode on WORD_XM_MODL, separate from the boolean written by setWillClickToChange.
        XmShared.getXmShared().putInt(WORD_XM_MODL, pageMode);
    }

    /**
     * 获取翻页方式
     */
    public static int getPageMode() {
        // 0 when unset.
        return XmShared.getXmShared().getInt(WORD_XM_MODL, 0);
    }
    public static int getStudyPaddingStart() {
        return XmShared.getXmShared().getInt(WORD_XM_STPD, 16);
    }
    public static void setStudyPaddingStart(int px) {
        XmShared.getXmShared().putInt(WORD_XM_STPD, px);
    }

    public static int getStudyPaddingTop() {
        // Top and bottom page padding both default to 0.
        return XmShared.getXmShared().getInt(WORD_XM_TOPD, 0);
    }

    public static void setStudyPaddingTop(int px) {
        XmShared.getXmShared().putInt(WORD_XM_TOPD, px);
    }
    /**
     * Written by setStudyPaddingBottom through WORD_XM_BMPD.
     */
    public static int getStudyPaddingBottom() {
        // Separate from getTipBottomPad, which reads WORD_XM_BMTP and defaults to 2.
        return XmShared.getXmShared().getInt(WORD_XM_BMPD, 0);
    }

    public static boolean isHideSB() {
        // True when unset.
        return XmShared.getXmShared().getBoolean(WORD_XM_BACAN, true);
    }
    public static void setHideSB(boolean hide) {
        XmShared.getXmShared().putBoolean(WORD_XM_BACAN, hide);
    }
    public static void setBold(boolean bold) {
        // WORD_XM_BOLD is declared below this method, but static fields are initialized when the
        // class loads, so the key is set before this runs.
        XmShared.getXmShared().putBoolean(WORD_XM_BOLD, bold);
    }
    private static String WORD_XM_BOLD = "WORD_XM_BOLD";
    public static boolean isBold() {
        return XmShared.getXmShared().getBoolean(WORD_XM_BOLD, false);
    }
    public static void setTipBottomPad(int px) {
        XmShared.getXmShared().putInt(WORD_XM_BMTP, px);
    }
    public static int getTipBottomPad() {
        return XmShared.getXmShared().getInt(WORD_XM_BMTP, 2);
    }

    public static void setStudyPaddingBottom(int px) {
        XmShared.getXmShared().putInt(WORD_XM_BMPD, px);
    }
    public static boolean canChooseText() {
        // True when unset, so text is selectable by default.
        return XmShared.getXmShared().getBoolean(WORD_XM_CP, true);
    }
    public static void setCanChooseText(boolean canChoose) {
        XmShared.getXmShared().putBoolean(WORD_XM_CP, canChoose);
    }
    private static String WORD_XM_LLIG = "WORD_XM_LLIG";
    public static int getBright(int bright) {
        // The argument is the fallback, returned only when no brightness is stored.
        return XmShared.getXmShared().getInt(WORD_XM_LLIG, bright);
    }

    public static void setBright(int bright) {
        XmShared.getXmShared().putInt(WORD_XM_LLIG, bright);
    }
    public static int getScreenTime() {
        // 0 when no screen time has been stored.
        return XmShared.getXmShared().getInt(WORD_XM_SCELO, 0);
    }

    public static void setScreenTime(int time) {
        XmShared.getXmShared().putInt(WORD_XM_SCELO, time);
    }

    public static boolean isBrightFollow() {
        // True when unset.
        return XmShared.getXmShared().getBoolean(WORD_XM_SYS, true);
    }

    public static void setBrightFollow(boolean isFollow) {
        XmShared.getXmShared().putBoolean(WORD_XM_SYS, isFollow);
    }

    public static float getWordSpacing() {
        // 0 when unset.
        return XmShared.getXmShared().getFloat(WORD_XM_ASP, 0);
    }

    public static float getLineSpace() {
        // Line spacing and paragraph size both default to 1 when unset.
        return XmShared.getXmShared().getFloat(WORD_XM_PL, 1);
    }

    public static void setParagraphSize(float paragraph) {
        XmShared.getXmShared().putFloat(WORD_XM_PG, paragraph);
    }
    public static void setCustomBackground(int index, int value) {
        // The slot key is WORD_XM_BGSF plus index, so index 4 uses "WORD_XM_BGSF4";
        // getCustomBackground returns 0 for an unset slot.
        XmShared.getXmShared().putInt(WORD_XM_BGSF+index, value);
    }

    public static int getCustomBackground(int index) {
        return XmShared.getXmShared().getInt(WORD_XM_BGSF + index, 0);
    }
    public static float getParagraphSize() {
        return XmShared.getXmShared().getFloat(WORD_XM_PG, 1);
    }
    public static void setFontsize(int fontsize) {
        XmShared.getXmShared().putInt(WORD_XM_SIZE, fontsize);
    }
    public static int getFontsize() {
        // 20 when unset.
        return XmShared.getXmShared().getInt(WORD_XM_SIZE, 20);
    }

    public static int getIndent() {
        // 2 when unset.
        return XmShared.getXmShared().getInt(WORD_XM_TEN, 2);
    }

    public static void setIndent(int indent) {
        XmShared.getXmShared().putInt(WORD_XM_TEN, indent);
    }

    public static boolean willShowTitle() {
        // True when unset.
        return XmShared.getXmShared().getBoolean(WORD_XM_NOTIT, true);
    }

    public static void setWillShowTitle(boolean show) {
        XmShared.getXmShared().putBoolean(WORD_XM_NOTIT, show);
    }

    public static boolean willShowHeaderLine() {
        // False when unset.
        return XmShared.getXmShared().getBoolean(WORD_XM_SPE, false);
    }

    public static void setWillShowHeaderLine(boolean show) {
        XmShared.getXmShared().putBoolean(WORD_XM_SPE, show);
    }

    public static boolean willToLIUHAI() {
        // True when unset.
        return XmShared.getXmShared().getBoolean(WORD_XM_LHCN, true);
    }

    public static void setToLIUHAI(boolean fit) {
        XmShared.getXmShared().putBoolean(WORD_XM_LHCN, fit);
    }

    public static boolean willHideNavi() {
        // False when unset; the key field is declared just below, which works because static
        // fields are initialized before any static method runs.
        return XmShared.getXmShared().getBoolean(WORD_XM_NVCAN, false);
    }
    private static String WORD_XM_NVCAN = "WORD_XM_NVCAN";
    public static void setWillHideNavi(boolean hideNavi) {
        XmShared.getXmShared().putBoolean(WORD_XM_NVCAN, hideNavi);
    }
    public static int getTextColor(int paperStyle) {
        // Uses the same keys as setTextcolor; returns 0 for a style whose colour was never set.
        return XmShared.getXmShared().getInt(WORD_XM_COLTV + paperStyle, 0);
    }
    /**
     * 保存翻页设置
     */
    public static void setStudySkpiMode(int parseType) {
        // Writes WORD_XM_TYSK, a key distinct from those of setPageMode and setWillClickToChange
        // despite the shared Javadoc.
        XmShared.getXmShared().putInt(WORD_XM_TYSK, parseType);
    }

    /**
     * 获取翻页方式
     */
    public static int getStudySkpiMode() {
        // 0 when unset.
        return XmShared.getXmShared().getInt(WORD_XM_TYSK, 0);
    }
}
