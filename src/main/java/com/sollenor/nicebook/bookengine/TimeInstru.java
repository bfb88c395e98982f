/*
 * Static time helpers that format milliseconds as minutes and seconds, compare two date-time
 * strings, and format the current or a given moment with a pattern. Two formatters are built once
 * in the static block and shared by every caller; the other methods make a fresh formatter on each
 * call.
 */
package com.sollenor.nicebook.bookengine;

import android.text.TextUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeInstru {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String DATE_ONLY = "yyyy-MM-dd";
    public static final String AM_PM_TIME = "ahh:mm";
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat dateFormat;
    // 分钟
    private static final long ONE_MIN = 1000 * 60;

    public static final long NINETY_MIN = 1000 * 60 * 90;
    public static final long HOR_ONE = 1000 * 60 * 60;
    public static final long HOR_TWO = 1000 * 60 * 60 * 2;
    public static final long DAY_ONE = 1000 * 60 * 60 * 24;
    /**
     * Each product is computed in int and then widened to long; the largest, three days, is
     * 259,200,000 and fits in an int.
     */
    public static final long DAY_THR = 1000 * 60 * 60 * 24 * 3;
    // 十五分钟
    public static final long FIF_MIN = 1000 * 60 * 15;
    // 三十分钟
    public static final long THIR_MIN = 1000 * 60 * 30;

    static {
        dateTimeFormat = new SimpleDateFormat(DATE_TIME);
        dateFormat = new SimpleDateFormat(DATE_ONLY);
    }

    /**
     * @param mills 毫秒数
     * @return 分:秒
     */
    public static String separateMinAndSecond(long mills) {
        String formatTime = "";

        // 秒
        long secondsTime = mills / 1000;

        // Minutes are not wrapped at 60: 125000 ms gives 125 s, which is 2 min and 5 s, so
        // "02:05", while 3725000 ms gives "62:05".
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
     * True only when later is strictly later than curr; equal times, empty input or text that
     * fails to parse all give false.
     */
    public static boolean checkDayReplace(String curr, String later) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(later)) {
                return false;
            }
            if (TextUtils.isEmpty(curr)) {
                return false;
            }

            Date currDate = dateTimeFormat.parse(curr);
            Long currMill = currDate.getTime();

            Date laterDate = dateTimeFormat.parse(later);
            Long laterMill = laterDate.getTime();

            // The comparison is in milliseconds, so a later time one second ahead gives a
            // difference of 1000 and true; seconds are the finest step the pattern can tell apart.
            Long difference = laterMill - currMill;

            if (difference > 0) {
                result = true;
            }
        } catch (Exception e) {

        }

        return result;
    }

    public static String formatTime(long timesec, String format) {
        // The value goes straight to Date, so it is read as milliseconds since the epoch despite
        // the parameter name.
        Date date = new Date(timesec);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatSimple(String formatStr) {
        // own instance, so the shared parser keeps its full date-time pattern
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_ONLY);
        // A null, empty or all-space pattern falls back to DATE_ONLY; any other text is applied as
        // given.
        if (formatStr != null && !formatStr.trim().equals("")) {
            sdf.applyPattern(formatStr);
        } else {
            sdf.applyPattern(DATE_ONLY);
        }
        return sdf.format(new Date());
    }

    public static String todayGot() {
        // Formats today's date through the shared DATE_ONLY formatter in the default time zone.
        Calendar now = Calendar.getInstance();
        return dateFormat.format(now.getTime());
    }
}
