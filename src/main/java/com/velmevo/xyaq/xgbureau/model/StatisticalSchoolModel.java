/*
 * Bean for one statistics card of a school: a title, a type code, a task total, a finished count
 * and a rank, all as text.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 学校统计卡片 type: 1专项 2安全 3隐患 4日常检查 5安全事故
 */
public class StatisticalSchoolModel {
    private String title;
    /**
     * Compared as text, so a caller switching on it must use the string "1", not the int 1.
     */
    private String type;
    private String taskNum;
    private String taskOk;
    private String rank;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskOk() {
        return taskOk;
    }

    public void setTaskOk(String taskOk) {
        this.taskOk = taskOk;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
