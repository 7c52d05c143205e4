/*
 * Holds one school's performance-review result together with its location. It is a plain bean:
 * setters store values as given and getters return them, and nothing is parsed, checked or derived
 * here. Every field is a String, so the score and the four rates arrive as text, and any caller
 * that sorts, charts or compares them must parse them itself. Because it implements Serializable,
 * a whole instance can pass through Java serialization, for example as an Intent extra.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 学校绩效考核: 考核分及各项完成率, 学校位置
 */
public class PerformanceModel implements Serializable {
    /**
     * Identifies the school; no uniqueness is enforced here.
     */
    private String account_id;
    private String account_name;
    private String address;
    private String final_score;  //考核分(整数)
    private String insp_percent;  //检查任务完成率
    private String danger_percent;  //隐患整改完成率
    private String delivery_percent;  //资料报送到达率
    private String meetting_percent;  //会议签到率
    /**
     * Latitude and longitude stay as text, so a map caller must parse both, and Double.parseDouble
     * throws on null or empty text.
     */
    private String latitude;
    private String longitude;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFinal_score() {
        return final_score;
    }

    public void setFinal_score(String final_score) {
        this.final_score = final_score;
    }

    public String getInsp_percent() {
        return insp_percent;
    }

    public void setInsp_percent(String insp_percent) {
        this.insp_percent = insp_percent;
    }

    public String getDanger_percent() {
        return danger_percent;
    }

    public void setDanger_percent(String danger_percent) {
        this.danger_percent = danger_percent;
    }

    public String getDelivery_percent() {
        return delivery_percent;
    }

    public void setDelivery_percent(String delivery_percent) {
        this.delivery_percent = delivery_percent;
    }

    public String getMeetting_percent() {
        return meetting_percent;
    }

    public void setMeetting_percent(String meetting_percent) {
        this.meetting_percent = meetting_percent;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
