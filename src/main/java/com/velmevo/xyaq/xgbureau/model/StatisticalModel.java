/*
 * Bean for one day of a monthly trend on the statistics home page, holding the day and five counts
 * as text. The counts are independent values, and nothing here checks that done plus undone equals
 * report or that insp and uninsp add up to anything.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 统计首页走势 (trend of /Api/dangerv3/index): 当月每天的隐患上报、已处理、未处理数和巡查、未巡查数
 */
public class StatisticalModel {
    /**
     * Day text as supplied; its format is not checked here.
     */
    private String day;
    private String report;
    private String done;
    private String undone;
    private String insp;
    private String uninsp;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getUndone() {
        return undone;
    }

    public void setUndone(String undone) {
        this.undone = undone;
    }

    public String getInsp() {
        return insp;
    }

    public void setInsp(String insp) {
        this.insp = insp;
    }

    public String getUninsp() {
        return uninsp;
    }

    public void setUninsp(String uninsp) {
        this.uninsp = uninsp;
    }
}
