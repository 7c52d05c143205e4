/*
 * One record type serves two different lists. A patrol statistics group uses type, title,
 * countGroup and childData, while a hazard ranking entry uses id, name, position and num. An
 * instance normally has only one of these sets filled, with the rest left null or, for type, zero.
 * The nested ChildData carries a per-day count for a group, and all counts are text, not numbers.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.util.List;

/**
 * 统计分组: 巡查统计的分组 (type 1巡查 2日任务 3周任务 4月任务, title, countGroup, 每天的 childData); 隐患分析的排行 (id, name, position, num)
 */
public class RecordModel {
    /**
     * An int, so a record built without it reads 0, which matches none of the listed group kinds.
     */
    private int type;
    private String title;
    private String countGroup;  //次数
    /**
     * Null until set, so callers iterating over the days should check for null first.
     */
    private List<ChildData> childData;
    private String id;
    private String name;
    private String position;  //隐患地点
    private String num;
    private String firstA;  //地点拼音首字母

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountGroup() {
        return countGroup;
    }

    public void setCountGroup(String countGroup) {
        this.countGroup = countGroup;
    }

    public List<ChildData> getChildData() {
        return childData;
    }

    public void setChildData(List<ChildData> childData) {
        this.childData = childData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setFirstA(String firstA) {
        this.firstA = firstA;
    }

    /**
     * 某一天的次数
     */
    public static class ChildData {
        /**
         * Uses the same yyyy-MM-dd form that DateUtils.getDayWeeks parses, so it can be turned
         * into a weekday name.
         */
        private String day;  //yyyy-MM-dd
        private String num;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
