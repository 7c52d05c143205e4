package com.velmevo.xyaq.xgbureau.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * This array is indexed by Calendar.DAY_OF_WEEK minus 1, and Calendar counts Sunday as 1, so
     * Sunday maps to index 0.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前时间按格式输出, e.g. "yyyyMMdd" gives "20171123"
     */
    public static String getToDate(String pattern) {
        // A new SimpleDateFormat on each call lets these static methods run from several threads,
        // which one shared instance would not allow.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 相对本月的月份 (yyyy-MM): -1 is last month
     */
    public static String getLastMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // Fixing the day at 1 keeps the result a valid date in the target month, e.g. -1 in
        // January gives December of the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, month);
        return new SimpleDateFormat(DateFormatEnum.ym.getType(), Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 星期几
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current day.
        if (date != null) {
            calendar.setTime(date);
        }
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 星期几, of a "yyyy-MM-dd" date
     */
    public static String getDayWeeks(String day) {
        // If day does not parse, strToDate gives null and the weekday of today is returned.
        return getWeekOfDate(strToDate(DateFormatEnum.ymd.getType(), day));
    }

    /**
     * 字符串转日期, null when the text does not match the pattern
     */
    public static Date strToDate(String pattern, String str) {
        try {
            // str must not be null, since only ParseException is caught. The format is lenient, so
            // day 32 rolls into the next month instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Minutes from start to end, both "HH:mm": getMinutesDiff("09:00", "08:50") is -10.
     */
    public static int getMinutesDiff(String start, String end) {
        // The result is negative when end is earlier, with no wrap past midnight: "23:50" to
        // "00:10" gives -1420.
        return toMinutes(end) - toMinutes(start);
    }

    private static int toMinutes(String hm) {
        // Both parts must be present and numeric. "9" alone throws ArrayIndexOutOfBoundsException
        // and "9:x" throws NumberFormatException, while "09:30" gives 570.
        String[] t = hm.trim().split(":");
        return Integer.parseInt(t[0].trim()) * 60 + Integer.parseInt(t[1].trim());
    }

    /**
     * "yyyy-MM-dd" to "yyyy年MM月dd日"; other text is returned unchanged.
     */
    public static String formatDate(String date) {
        Date d = strToDate(DateFormatEnum.ymd.getType(), date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat(DateFormatEnum.yymmdd.getType(), Locale.CHINA).format(d);
    }

    /**
     * 时段问候: 早上好 before 9, 上午好 before 12, 中午好 before 14, 下午好 before 18, else 晚上好
     */
    public static String getDateSx() {
        // HOUR_OF_DAY runs 0 to 23 in the device's time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 9) {
            return "早上好";
        } else if (hour < 12) {
            return "上午好";
        } else if (hour < 14) {
            return "中午好";
        } else if (hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }
}
