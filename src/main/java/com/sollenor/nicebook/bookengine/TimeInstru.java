package com.sollenor.nicebook.bookengine;

import android.text.TextUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeInstru {

    public static final String DATE1 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE2 = "yyyy-MM-dd HH:mm";
    public static final String DATE3 = "yyyy-MM-dd";
    public static final String DATE4 = "ahh:mm";
    /**
     * One shared SimpleDateFormat is not thread-safe, so parsing from several threads at once can
     * return wrong dates.
     */
    private static SimpleDateFormat simpleDateFormat;
    private static SimpleDateFormat simpleDateFormat1;
    // 分钟
    private static final long ONE_MIN = 1000 * 60;

    /**
     * Despite the name this is ninety minutes, not thirty.
     */
    public static final long HALF_HOR = 1000 * 60 * 90;
    public static final long HOR_ONE = 1000 * 60 * 60;
    public static final long HOR_TWO = 1000 * 60 * 60 * 2;
    public static final long DAY_ONE = 1000 * 60 * 60 * 24;
    public static final long DAY_THR = 1000 * 60 * 60 * 24 * 3;
    // 十五分钟
    public static final long FIF_MIN = 1000 * 60 * 15;
    // 三十分钟
    public static final long THIR_MIN = 1000 * 60 * 30;

    static {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * @param mills 毫秒数
     * @return 分:秒
     */
    public static String separateMinAndHour(long mills) {
        // Minutes are not capped at 60, so 3 725 000 ms gives "62:05"; only values under ten get a
        // leading zero.
        String formatTime = "";

        // 秒
        long secondsTime = mills / 1000;

        long onlyMinute = secondsTime / 60;
        String minText = String.valueOf(onlyMinute);
        if (onlyMinute < 10) {
            minText = "0" + minText;
        }
        long onlySecond = secondsTime % 60;
        String secondText = String.valueOf(onlySecond);

        if (onlySecond < 10) {
            secondText = "0" + secondText;
        }

        formatTime = minText + ":" + secondText;

        return formatTime;
    }

    /**
     * True only when litter is strictly later than curr; equal times, empty input or text that
     * fails to parse all give false.
     */
    public static boolean checkDayReplace(String curr, String litter) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(litter)) {
                return false;
            }
            if (TextUtils.isEmpty(curr)) {
                return false;
            }

            Date currDate = simpleDateFormat.parse(curr);
            Long currMill = currDate.getTime();

            Date litteDate = simpleDateFormat.parse(litter);
            Long littleMill = litteDate.getTime();

            Long result1 = littleMill - currMill;

            // Both strings must match "yyyy-MM-dd HH:mm:ss" or parsing throws and the result stays
            // false.
            if (result1 > 0) {
                result = true;
            }
        } catch (Exception e) {

        }

        return result;
    }

    public static String formartTime(long timesec, String format) {
        Date date = new Date(timesec);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * A null or blank pattern falls back to "yyyy-MM-dd"; the current time is always what gets
     * formatted.
     */
    public static String formatSimple(String formatStr) {
        // own instance, so the shared parser keeps its full date-time pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (formatStr != null && !formatStr.trim().equals("")) {
            sdf.applyPattern(formatStr);
        } else {
            sdf.applyPattern("yyyy-MM-dd");
        }
        return sdf.format(new Date());
    }

    /**
     * Today's date as "yyyy-MM-dd" in the default time zone.
     */
    public static String todayGot() {
        Calendar now = Calendar.getInstance();
        String resTime = simpleDateFormat1.format(now.getTime());
        return resTime;
    }
}
