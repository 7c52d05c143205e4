/*
 * Bean for one school that failed an inspection item, giving its area name and school name. Both
 * values are plain text, set and read unchanged.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 某检查项不符合的学校 (/Api/SpecialInspection/edu_item_nopassschool.html)
 */
public class SpecialNoPassModel {
    private String area_name;
    private String AccountName;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }
}
