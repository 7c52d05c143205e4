/*
 * Bean for one summary item on the statistics home page: an int type code, a title, a count and a
 * detail text.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 统计首页汇总项 type: 1隐患 2巡查 3演练 4事故
 */
public class StatisticsModel {
    /**
     * Because it is an int, an unset type reads 0, which falls outside the listed codes 1 to 4.
     */
    private int type;
    private String title;
    private String count;
    private String detail;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
