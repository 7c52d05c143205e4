/*
 * Describes a two-level tree using one serializable class for both levels. An area uses name and
 * schoolarr, and each school inside schoolarr uses AccountID and AccountName. The fields meant for
 * the other level stay unset.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;
import java.util.List;

/**
 * 日常检查: an area (name) with its schools (schoolarr), each school an AccountID and AccountName
 */
public class DailyCheckModel implements Serializable {
    private String name;
    /**
     * schoolarr holds instances of this same class, so each school is a DailyCheckModel whose own
     * schoolarr is not set by the setters shown here.
     */
    private List<DailyCheckModel> schoolarr;
    private String AccountID;
    private String AccountName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DailyCheckModel> getSchoolarr() {
        return schoolarr;
    }

    public void setSchoolarr(List<DailyCheckModel> schoolarr) {
        this.schoolarr = schoolarr;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }
}
