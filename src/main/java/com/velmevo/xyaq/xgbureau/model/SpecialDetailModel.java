/*
 * Bean for one checked item of a special inspection, with its title, pass and fail counts, and the
 * codes of the failing schools. All values stay text, so the counts need parsing before any
 * arithmetic.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 专项检查项的符合情况 (/Api/SpecialInspection/edu_item_list.html)
 */
public class SpecialDetailModel {
    private String item_title;
    private String pass_num;
    private String no_pass_num;
    /**
     * Split on commas to get the individual codes; with String.split, an empty string still yields
     * one empty entry.
     */
    private String no_pass_schools;// 不符合学校编码，逗号分隔

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getPass_num() {
        return pass_num;
    }

    public void setPass_num(String pass_num) {
        this.pass_num = pass_num;
    }

    public String getNo_pass_num() {
        return no_pass_num;
    }

    public void setNo_pass_num(String no_pass_num) {
        this.no_pass_num = no_pass_num;
    }

    public String getNo_pass_schools() {
        return no_pass_schools;
    }

    public void setNo_pass_schools(String no_pass_schools) {
        this.no_pass_schools = no_pass_schools;
    }
}
