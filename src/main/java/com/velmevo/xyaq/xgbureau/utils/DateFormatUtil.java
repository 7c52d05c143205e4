/*
 * Formats Unix timestamps with a DateFormatEnum pattern in the China locale. The String overload
 * takes seconds and converts them to milliseconds for the long overload, which returns null when
 * formatting throws.
 */
package com.velmevo.xyaq.xgbureau.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式化
 *
 */
public class DateFormatUtil {

    public static String format(String timestamp, DateFormatEnum dfe) {
        if (timestamp == null)
            return null;
        // Long.valueOf throws NumberFormatException on non-numeric text, and nothing here catches
        // it. For example, "1500000000" becomes 1500000000000 ms.
        long l = Long.valueOf(timestamp) * 1000;
        return format(l, dfe);
    }

    public static String format(long timestamp, DateFormatEnum dfe) {
        Timestamp ts = new Timestamp(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat(dfe.getType(), Locale.CHINA);
        String s = null;
        try {
            s = dateFormat.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

}
