/*
 * Plain getter and setter record that holds either a reporting area with its schools or a map area
 * with its score and per-school results. Fields of the group that was not filled stay null or
 * zero. It is Serializable, and so is its nested School, so a whole area with its school list can
 * be passed between screens in an Intent or a Bundle.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;
import java.util.List;

/**
 * 片区: 上报隐患时的片区及其学校 (/api/enterprise/get_school 的 data: id, type, school),
 * 地图上的片区 (area_code, area_name, score, schoollist 各校绩效; 经纬度由 app 按 area_code 设置)
 */
public class AreaModel implements Serializable {
    private String id;//片区id
    private String type;//片区名称
    /**
     * School implements Serializable too, because this list is written out along with the area.
     */
    private List<School> school;//片区的学校
    private String area_code;
    private String area_name;
    /**
     * The score is kept as text; nothing here parses it as a number.
     */
    private String score;
    private List<PerformanceModel> schoollist;
    /**
     * Primitive doubles start at 0.0, so an area whose coordinates were never set reads as 0.0,
     * 0.0.
     */
    private double longitude;
    private double latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<School> getSchool() {
        return school;
    }

    public void setSchool(List<School> school) {
        this.school = school;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<PerformanceModel> getSchoollist() {
        return schoollist;
    }

    public void setSchoollist(List<PerformanceModel> schoollist) {
        this.schoollist = schoollist;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 学校 (AccountID, AccountName)
     */
    public static class School implements Serializable {
        private String AccountID;
        private String AccountName;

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
}
