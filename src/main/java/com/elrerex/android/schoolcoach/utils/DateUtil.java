/*
 * Formats Date values and epoch timestamps into fixed text patterns and parses a few patterns
 * back. Every method builds its own SimpleDateFormat or Calendar rather than keeping one in a
 * field. The current time is read through getCurrentTimeMillis, which the year, today and
 * calendar-field helpers all call. Parse failures print a stack trace and fall back to null or to
 * the input string. The Long-based formatters return an empty string for zero or negative times.
 */
package com.elrerex.android.schoolcoach.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
    public static final String TAG = "DateUtil";

    // 文本加颜色
    public static String unitColorFormat(int num, String color) {
        return unitColorFormat(num, color, false);

    }

    // 文本加颜色
    public static String unitColorFormat(int num, String color, boolean isday) {
        // Wraps the number in a font tag whose color attribute is the given color, e.g. 5 with
        // #f00 gives 5 inside that tag; with a null color the result is just the digits, e.g. "5".
        String retStr = num + "";
        if (color != null) {
            retStr = "<font color='" + color + "'>" + retStr + "</font>";
        }
        return retStr;
    }

    public static String simpleDateDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String simpleDateDayDot(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * Reads an eight-digit yyyyMMdd string and rewrites it as yyyy.MM.dd; null or empty input
     * gives an empty string, and an unparsable input is returned unchanged.
     */
    public static String simpleDateDayDot(String date) {
        SimpleDateFormat sdf;
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                date = simpleDateDayDot(sdf.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
    }

    public static String simpleDateSecond(Date date) {
        String str = null;
        if (date != null) {
            // Two spaces separate the date part from the time part in this pattern, and the same
            // holds in simpleDateMinuteBlank.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            str = sdf.format(date);
        }
        return str;
    }

    public static String simpleDateYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(
                DateUtil.getCurrentTimeMillis().longValue());

        return sdf.format(date);
    }

    public static String simpleDateMinuteBlank(Date date) {
        String str = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
            str = sdf.format(date);
        }
        return str;
    }

    public static String getSimpleDataDay(Date date) {
        String str = null;
        if (date != null) {
            // Gives only the month and day, each followed by its Chinese unit character, with no
            // year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            str = sdf.format(date);
        }
        return str;
    }

    public static String formatCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(
                DateUtil.getCurrentTimeMillis().longValue());

        return sdf.format(date);

    }

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Integer getCurrentHours() {
        // Calendar.HOUR is the 12-hour field, so the result runs from 0 to 11, not 0 to 23.
        return getCurrentTime(Calendar.HOUR);
    }

    public static Integer getCurrentMunites() {
        return getCurrentTime(Calendar.MINUTE);
    }

    /**
     * Accepts any Calendar field constant and reads that field from the current time in the
     * default time zone and locale.
     */
    public static Integer getCurrentTime(int calendarParam) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(getCurrentTimeMillis());
        return mCalendar.get(calendarParam);
    }

    public static String getDate(Date date) {
        // Uses a two-digit year, so the century is dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd");
        return formatter.format(date);
    }

    /**
     * 将 yyyy-MM-dd 格式的字符串解析为日期，失败时返回 null
     */
    public static Date stringToDate(String datestr) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = null;
        try {
            nowDate = df.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowDate;
    }

    /**
     * 给定一个日期，返回加上N天后的日期字符串
     *
     * @param days    days为需要增加的天数
     */
    public static String datePlus(Date base, int days) {

        // Calendar.add carries into the month and year, so adding 1 to a month's last day gives
        // the next month's first day, and negative days count backwards.
        Calendar cal = Calendar.getInstance();
        cal.setTime(base);
        cal.add(Calendar.DATE, days);

        return simpleDateDay(cal.getTime());
    }

    /**
     * Treats time as seconds since the epoch and multiplies it by 1000; time must not be null
     * because it is unboxed for the comparison.
     */
    public static String toString(Long time, String pattern) {
        if (time > 0)
            return toString(new Date(time * 1000), pattern);
        return "";
    }

    /**
     * Unlike toString(Long, String), this treats time as milliseconds already, so no scaling is
     * applied.
     */
    public static String toStringDefault(Long time) {
        if (time > 0)
            return toString(new Date(time), "yyyy-MM-dd HH:mm:ss");
        return "";
    }


    public static String toStringDefaultMin(Long time) {
        if (time > 0)
            return toString(new Date(time), "yyyy-MM-dd HH:mm");
        return "";
    }


    public static String toString(Date date, String pattern) {

        if (date == null) {
            return "";
        }

        // A null pattern falls back to yyyy-MM-dd, and a formatting exception is printed and
        // yields an empty string.
        if (pattern == null) {
            pattern = "yyyy-MM-dd";
        }

        String str = "";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            str = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
