/*
 * Orders records by the first letter of the pinyin of their position text, from A to Z, with every
 * record whose first letter is not A-Z placed last.
 */
package com.velmevo.xyaq.xgbureau.utils;

import com.velmevo.xyaq.xgbureau.model.RecordModel;

import java.util.Comparator;

/**
 * 按地点拼音首字母排序，非字母开头的("#")排在最后；同一字母的保持原顺序
 */
public class PinyinComparator implements Comparator<RecordModel> {

    private CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    public int compare(RecordModel o1, RecordModel o2) {
        String a1 = firstLetter(o1), a2 = firstLetter(o2);
        // The same letter returns 0, so a stable sort such as Collections.sort keeps those records
        // in their input order.
        if (a1.equals(a2)) {
            return 0;
        } else if (a1.equals("#")) {
            return 1;
        } else if (a2.equals("#")) {
            return -1;
        }
        return a1.compareTo(a2);
    }

    private String firstLetter(RecordModel model) {
        String pinyin = characterParser.getSelling(model.getPosition()).trim();
        String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        // Digits, symbols and empty pinyin all become #.
        return first.matches("[A-Z]") ? first : "#";
    }
}
