/*
 * Static settings facade in which each getter and setter pair reads or writes one key in the store
 * from XmShared.getXmShared(), and the getter supplies a fixed default when the key holds nothing.
 * Each key string equals its constant's name, so changing a string makes the getters stop seeing
 * values written under the old one. Two methods compute instead of just reading: getShowAdDate
 * compares a stored day tag with today, and getXmPased measures time elapsed since SCORE_GIVED.
 * XmProvider drives WID_IS_ON and reads LASE_ID_SHEET, and XmScorer reads and writes the SCORE_
 * keys and REPLACE_APP.
 */
package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.bookengine.TimeInstru;

public class XmRoot {
    /**
     * Int that reads 32 until set. This setter and the other int setters store any int as given,
     * with no range check.
     */
    private static final String MID_SIZE="MID_SIZE";
    public static void setMidSize(int midSize) {
        XmShared.getXmShared().putInt(MID_SIZE,midSize);
    }
    public static int getMidSize() {
        return XmShared.getXmShared().getInt(MID_SIZE,32);
    }

    /**
     * Boolean that reads true until it is explicitly stored as false.
     */
    private static final String XM_XB="XM_XB";
    public static void setXmXb(boolean xmXb) {
        XmShared.getXmShared().putBoolean(XM_XB,xmXb);
    }
    public static boolean getXmXb() {
        return XmShared.getXmShared().getBoolean(XM_XB,true);
    }

    /**
     * ALL_DATES is a long that reads 0 when unset, while ALL_D below is a separate int key whose
     * default is 1, not 0.
     */
    private static final String ALL_DATES="ALL_DATES";
    public static void setAllDates(long allDates) {XmShared.getXmShared().putLong(ALL_DATES,allDates);}
    public static long getAllDates() {return XmShared.getXmShared().getLong(ALL_DATES,0L);}

    private static final String ALL_D="ALL_D";
    public static void setAllD(int allD) {XmShared.getXmShared().putInt(ALL_D,allD);}
    public static int getAllD() {return XmShared.getXmShared().getInt(ALL_D,1);}

    /**
     * Written true by XmProvider.onEnabled and for each widget XmProvider.onUpdate handles, and
     * false by onDisabled. It reads false before any of these run.
     */
    private static final String WID_IS_ON="WID_IS_ON";
    public static void setWidIsOn(boolean widIsOn) {
        XmShared.getXmShared().putBoolean(WID_IS_ON,widIsOn);
    }
    public static boolean getWidIsOn() {
        return XmShared.getXmShared().getBoolean(WID_IS_ON,false);
    }

    /**
     * Long that reads 0 until set. Nothing in this class ties it to WID_IS_ON.
     */
    private static final String WID_DATES="WID_DATES";

    public static void setWidDates(long widDates) {
        XmShared.getXmShared().putLong(WID_DATES,widDates);
    }

    public static long getWidDates() {
        return XmShared.getXmShared().getLong(WID_DATES,0L);
    }

    /**
     * FAR_NAME, FAR_TYPE and FAR_OPEN are separate string keys, and each returns its own fixed
     * literal until a value is stored.
     */
    private static final String FAR_NAME="FAR_NAME";

    public static void setFarName(String farName) {
        XmShared.getXmShared().putString(FAR_NAME,farName);
    }

    public static String getFarName() {
        return XmShared.getXmShared().getString(FAR_NAME,"521280");
    }

    private static final String FAR_TYPE="FAR_TYPE";

    public static void setFarType(String farType) {
        XmShared.getXmShared().putString(FAR_TYPE,farType);
    }

    public static String getFarType() {
        return XmShared.getXmShared().getString(FAR_TYPE,"1.2.8");
    }

    private static final String FAR_OPEN="FAR_OPEN";

    public static void setFarOpen(String farOpen) {
        XmShared.getXmShared().putString(FAR_OPEN,farOpen);
    }

    public static String getFarOpen() {
        return XmShared.getXmShared().getString(FAR_OPEN,"com.listenxs.txsplayer");
    }

    /**
     * Int that reads 5 until set.
     */
    private static final String SPEED_TAG="SPEED_TAG";

    public static void setSpeedTag(int speedTag) {
        XmShared.getXmShared().putInt(SPEED_TAG,speedTag);
    }

    public static int getSpeedTag() {
        return XmShared.getXmShared().getInt(SPEED_TAG,5);
    }

    /**
     * Written by setShowAdDate and read back only by getMaoDt, which returns 0 when the key is
     * unset. getShowAdDate does not read this key.
     */
    private static final String SHOW_AD_DATE="SHOW_AD_DATE";

    public static void setShowAdDate(long showAdDate) {
        XmShared.getXmShared().putLong(SHOW_AD_DATE,showAdDate);
    }

    public static long getMaoDt() {
        return XmShared.getXmShared().getLong(SHOW_AD_DATE,0L);
    }

    /**
     * Reads TODAY_TAG: the result is true only when the stored tag equals TimeInstru.todayGot(),
     * so setTodayTag, not setShowAdDate, changes it. It turns false again as soon as todayGot()
     * returns a different string.
     */
    public static boolean getShowAdDate() {
        String tody= TimeInstru.todayGot();
        return tody.equals(getTodayTag());
    }

    /**
     * Boolean that reads true until set. XmScorer's first-use check reads REPLACE_APP, not this
     * key.
     */
    private static final String FIRST_TO_SELF="FIRST_TO_SELF";

    public static void setFirstToSelf(boolean firstToSelf) {
        XmShared.getXmShared().putBoolean(FIRST_TO_SELF,firstToSelf);
    }

    public static boolean getFirstToSelf() {
        return XmShared.getXmShared().getBoolean(FIRST_TO_SELF,true);
    }

    /**
     * PRE_URL and REPLACE_RULS share the same default string but are separate keys, so setting one
     * leaves the other at its default.
     */
    private static final String PRE_URL="PRE_URL";

    public static void setPreUrl(String preUrl) {
        XmShared.getXmShared().putString(PRE_URL,preUrl);
    }

    public static String getPreUrl() {
        return XmShared.getXmShared().getString(PRE_URL,"api.reader.example");
    }

    private static final String REPLACE_RULS="REPLACE_RULS";

    public static void setReplaceRuls(String replaceRuls) {
        XmShared.getXmShared().putString(REPLACE_RULS,replaceRuls);
    }

    public static String getReplaceRuls() {
        return XmShared.getXmShared().getString(REPLACE_RULS,"api.reader.example");
    }

    private static final String SPLACH_ENTER="SPLACH_ENTER";
    public static void setSplachEnter(boolean splachEnter) {
        XmShared.getXmShared().putBoolean(SPLACH_ENTER,splachEnter);
    }
    public static boolean getSplachEnter() {
        return XmShared.getXmShared().getBoolean(SPLACH_ENTER,true);
    }

    /**
     * String compared by getShowAdDate. LONG_TODAY below is an independent long key that reads 0
     * when unset.
     */
    private static final String TODAY_TAG="TODAY_TAG";

    public static void setTodayTag(String todayTag) {
        XmShared.getXmShared().putString(TODAY_TAG,todayTag);
    }

    public static String getTodayTag() {
        return XmShared.getXmShared().getString(TODAY_TAG,"");
    }

    private static final String LONG_TODAY="LONG_TODAY";

    public static void setLongToday(long longToday) {
        XmShared.getXmShared().putLong(LONG_TODAY,longToday);
    }

    public static long getLongToday() {
        return XmShared.getXmShared().getLong(LONG_TODAY,0l);
    }

    /**
     * Int that reads 1 until set.
     */
    private static final String FAR_ADINT="FAR_ADINT";

    public static void setFarAdint(int farAdint) {
        XmShared.getXmShared().putInt(FAR_ADINT,farAdint);
    }

    public static int getFarAdint() {
        return XmShared.getXmShared().getInt(FAR_ADINT,1);
    }

    /**
     * SEEK_TAG is an int with default 0, while SEE_TAG below is a boolean with default false.
     * Their names differ by one letter, so take care not to mix them up.
     */
    private static final String SEEK_TAG="SEEK_TAG";

    public static void setSeekTag(int seekTag) {
        XmShared.getXmShared().putInt(SEEK_TAG,seekTag);
    }
    public static int getSeekTag() {
        return XmShared.getXmShared().getInt(SEEK_TAG,0);
    }

    private static final String SEE_TAG="SEE_TAG";

    public static void setSeeTag(boolean seeTag) {
        XmShared.getXmShared().putBoolean(SEE_TAG,seeTag);
    }

    public static boolean getSeeTag() {
        return XmShared.getXmShared().getBoolean(SEE_TAG,false);
    }

    /**
     * Boolean that reads false until set.
     */
    private static final String RED_OVAL_TAG="RED_OVAL_TAG";
    public static void setRedOvalTag(boolean redOvalTag) {
        XmShared.getXmShared().putBoolean(RED_OVAL_TAG, redOvalTag);
    }
    public static boolean getRedOvalTag() {
        return XmShared.getXmShared().getBoolean(RED_OVAL_TAG,false);
    }

    /**
     * String that returns its fixed literal until a value is stored.
     */
    private static final String AUDIO_TIT="AUDIO_TIT";

    public static void setAudioTit(String audioTit) {
        XmShared.getXmShared().putString(AUDIO_TIT,audioTit);
    }

    public static String getAudioTit() {
        return XmShared.getXmShared().getString(AUDIO_TIT,"zh_tw");
    }

    /**
     * String that returns its fixed literal until a value is stored.
     */
    private static final String REFUSED_ITEMS="REFUSED_ITEMS";

    public static void setRefusedItems(String refusedItems) {
        XmShared.getXmShared().putString(REFUSED_ITEMS,refusedItems);
    }

    public static String getRefusedItems() {
        return XmShared.getXmShared().getString(REFUSED_ITEMS,"noneedrefused");
    }

    /**
     * Boolean that reads true until set.
     */
    private static final String GLOBLE_AD="GLOBLE_AD";

    public static void setGlobleAd(boolean globleAd) {
        XmShared.getXmShared().putBoolean(GLOBLE_AD,globleAd);
    }

    public static boolean getGlobleAd() {
        return XmShared.getXmShared().getBoolean(GLOBLE_AD,true);
    }

    /**
     * Reads -1 until set. XmScorer.lookForScorer goes on only while this is still -1, so storing
     * any other value stops that path.
     */
    private static final String REPLACE_APP="REPLACE_APP";

    public static void setReplaceApp(int replaceApp) {
        XmShared.getXmShared().putInt(REPLACE_APP,replaceApp);
    }

    public static int getReplaceApp() {
        return XmShared.getXmShared().getInt(REPLACE_APP,-1);
    }

    /**
     * XmScorer.lookForScorer returns false while this reads true, and it reads false until set.
     */
    private static final String SCORE_PREVI="SCORE_PREVI";

    public static void setScorePrevi(boolean scorePrevi) {
        XmShared.getXmShared().putBoolean(SCORE_PREVI,scorePrevi);
    }

    public static boolean getScorePrevi() {
        return XmShared.getXmShared().getBoolean(SCORE_PREVI,false);
    }

    /**
     * Millisecond time of the last successful XmScorer.lookForScorer call. A value of 0 means it
     * has never succeeded, and in that case its three-day wait is skipped.
     */
    private static final String SCORE_LAST="SCORE_LAST";

    public static void setScoreLast(long scoreLast) {
        XmShared.getXmShared().putLong(SCORE_LAST,scoreLast);
    }

    public static long getScoreLast() {
        return XmShared.getXmShared().getLong(SCORE_LAST,0l);
    }

    /**
     * Millisecond time from which both getXmPased and XmScorer's one-day check measure.
     */
    private static final String SCORE_GIVED="SCORE_GIVED";

    public static void setScoreGived(long scoreGived) {
        XmShared.getXmShared().putLong(SCORE_GIVED,scoreGived);
    }

    /**
     * When the key is unset, the default is the current time at each call and nothing is written.
     * An unset clock therefore always looks just started: getXmPased returns false and
     * lookForScorer's one-day check fails.
     */
    public static long getScoreGived() {
        long scoreGived= XmShared.getXmShared().getLong(SCORE_GIVED,System.currentTimeMillis());
        return  scoreGived;
    }

    /**
     * True when more than 8 days lie between now and SCORE_GIVED in either direction, because of
     * Math.abs. The product 1000*60*60*24*8 is computed in int as 691,200,000, which stays below
     * Integer.MAX_VALUE. A value stored 9 days ago gives 777,600,000 > 691,200,000, so true, while
     * exactly 8 days gives equality, so false.
     */
    public static boolean getXmPased(){
        long xmGIVED=XmRoot.getScoreGived();
        long xmPases=System.currentTimeMillis();
        long xmPased=Math.abs(xmPases-xmGIVED);
        long xmPauses=1000*60*60*24*8;
        if (xmPased>xmPauses){
            return true;
        }
        return false;
    }

    /**
     * Boolean that reads true until set.
     */
    private static final String CHECK_RECY_L="CHECK_RECY_L";

    public static void setCheckRecyL(boolean checkRecyL) {
        XmShared.getXmShared().putBoolean(CHECK_RECY_L,checkRecyL);
    }

    public static boolean getCheckRecyL() {
        return XmShared.getXmShared().getBoolean(CHECK_RECY_L,true);
    }

    /**
     * PICTURE_TAG, NA_ADTAG and SP_ADTAG read true until set, while XMMID_AD reads false.
     */
    private static final String PICTURE_TAG="PICTURE_TAG";

    public static void setPictureTag(boolean pictureTag) {
        XmShared.getXmShared().putBoolean(PICTURE_TAG,pictureTag);
    }

    public static boolean getPictureTag() {
        return XmShared.getXmShared().getBoolean(PICTURE_TAG,true);
    }

    private static final String NA_ADTAG="NA_ADTAG";

    public static void setNaAdtag(boolean naAdtag) {
        XmShared.getXmShared().putBoolean(NA_ADTAG,naAdtag);
    }

    public static boolean getNaAdtag() {
        return XmShared.getXmShared().getBoolean(NA_ADTAG,true);
    }

    private static final String SP_ADTAG="SP_ADTAG";

    public static void setSpAdtag(boolean spAdtag) {
        XmShared.getXmShared().putBoolean(SP_ADTAG,spAdtag);
    }

    public static boolean getSpAdtag() {
        return XmShared.getXmShared().getBoolean(SP_ADTAG,true);
    }

    private static final String XMMID_AD="XMMID_AD";

    public static void setXmmidAd(boolean xmmidAd) {
        XmShared.getXmShared().putBoolean(XMMID_AD,xmmidAd);
    }

    public static boolean getXmmidAd() {
        return XmShared.getXmShared().getBoolean(XMMID_AD,false);
    }

    /**
     * Long whose default is 1, not 0, so an unset value cannot be told apart from a stored 1.
     */
    private static final String PREVIOUS_SHEET_OPEN="PREVIOUS_SHEET_OPEN";

    public static void setPreviousSheetOpen(long previousSheetOpen) {
        XmShared.getXmShared().putLong(PREVIOUS_SHEET_OPEN,previousSheetOpen);
    }

    public static long getPreviousSheetOpen() {
        return XmShared.getXmShared().getLong(PREVIOUS_SHEET_OPEN,1);
    }

    /**
     * String that returns its fixed literal until a value is stored.
     */
    private static final String GOOGLE_PACK="GOOGLE_PACK";

    public static void setGooglePack(String googlePack) {
        XmShared.getXmShared().putString(GOOGLE_PACK,googlePack);
    }

    public static String getGooglePack() {
        return XmShared.getXmShared().getString(GOOGLE_PACK,"com.shuqinovel.controller");
    }

    /**
     * SUPPORT_PLAC, XM_DAN and LITTLE_SHEET read false until set, while SUPPORT_SS further down
     * reads true.
     */
    private static final String SUPPORT_PLAC="SUPPORT_PLAC";

    public static void setSupportPlac(boolean supportPlac) {
        XmShared.getXmShared().putBoolean(SUPPORT_PLAC,supportPlac);
    }

    public static boolean getSupportPlac() {
        return XmShared.getXmShared().getBoolean(SUPPORT_PLAC,false);
    }

    private static final String XM_DAN="XM_DAN";

    public static void setXmDan(boolean xmDan) {
        XmShared.getXmShared().putBoolean(XM_DAN,xmDan);
    }

    public static boolean getXmDan() {
        return XmShared.getXmShared().getBoolean(XM_DAN,false);
    }

    private static final String LITTLE_SHEET="LITTLE_SHEET";

    public static void setLittleSheet(boolean littleSheet) {
        XmShared.getXmShared().putBoolean(LITTLE_SHEET,littleSheet);
    }

    public static boolean getLittleSheet() {
        return XmShared.getXmShared().getBoolean(LITTLE_SHEET,false);
    }

    /**
     * This is the only getter here with a null default. XmProvider treats null or empty as no
     * sheet and leaves its widgets unchanged.
     */
    private static final String LASE_ID_SHEET="LASE_ID_SHEET";

    public static void setLaseIdSheet(String laseIdSheet) {
        XmShared.getXmShared().putString(LASE_ID_SHEET,laseIdSheet);
    }

    public static String getLaseIdSheet() {
        return XmShared.getXmShared().getString(LASE_ID_SHEET,null);
    }

    private static final String SUPPORT_SS="SUPPORT_SS";

    public static void setSupportSS(boolean supportSS) {
        XmShared.getXmShared().putBoolean(SUPPORT_SS,supportSS);
    }

    public static boolean getSupportSS() {
        return XmShared.getXmShared().getBoolean(SUPPORT_SS,true);
    }

    /**
     * Int that reads 1 until set.
     */
    private static final String WORD_SPAC="WORD_SPAC";

    public static void setWordSpac(int wordSpac) {
        XmShared.getXmShared().putInt(WORD_SPAC,wordSpac);
    }

    public static int getWordSpac() {
        return XmShared.getXmShared().getInt(WORD_SPAC,1);
    }

    /**
     * Boolean that reads true until set.
     */
    private static final String XM_PAGE_FST="XM_PAGE_FST";

    public static void setXmPageFst(boolean pageFst) {
        XmShared.getXmShared().putBoolean(XM_PAGE_FST,pageFst);
    }

    public static boolean getXmPageFst() {
        return XmShared.getXmShared().getBoolean(XM_PAGE_FST,true);
    }
}
