/*
 * Holds one school's row in the questionnaire submission-status list: the school name, its area
 * and a submitted flag, all as strings.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 问卷报送状态 学校列表项
 */
public class DeliveryListModel {
    private String AccountName;     //学校名称
    private String area_codes;      //所属片区
    /**
     * Test is_commit with "1".equals(...); a null value then counts as not submitted.
     */
    private String is_commit;       //是否已报送 0否 1是

    public String getAccountName() {
        return AccountName;
    }

    /**
     * The parameter is lower-case but writes the capitalised field AccountName, which keeps the
     * accessor pair getAccountName and setAccountName.
     */
    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getArea_codes() {
        return area_codes;
    }

    public void setArea_codes(String area_codes) {
        this.area_codes = area_codes;
    }

    public String getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(String is_commit) {
        this.is_commit = is_commit;
    }
}
