package com.velmevo.xyaq.xgbureau.utils;

/**
 * 字符串工具
 */
public class TextUtil {

    /**
     * null, blank and the text "null" (what optString gives for a JSON null) count as empty.
     */
    public static boolean isEmpty(String str) {
        // Surrounding spaces are ignored, so " null " also counts as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 为空时返回 ""
     */
    public static String isEmptyText(String str) {
        return isEmptyText(str, "");
    }

    /**
     * 为空时返回默认文字
     */
    public static String isEmptyText(String str, String def) {
        // A non-empty str comes back as given, untrimmed.
        return isEmpty(str) ? def : str;
    }
}
