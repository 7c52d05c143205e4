/*
 * Holds one accident record from the accident list. The same object is passed whole to the
 * accident detail screen, which is why it is Serializable. Every value, counts and money included,
 * is a String, so the detail side must parse numbers and allow for null when a key is missing.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 事故记录列表条目 (/api/safeaccident/index 的 data)，也整条传给事故详情
 */
public class ListAccidentModel implements Serializable {
    /**
     * The name, school, place and time identify a record only when taken together; this class has
     * no id field.
     */
    private String accident_name;//事故名称
    private String account_name;//学校
    private String place;//地点
    private String happen_time;//发生时间
    /**
     * type, nature, grade and status are display text or codes as sent, and this class does not
     * map them to anything else.
     */
    private String type;//事故类别
    private String nature;//事故性质
    private String grade;//事故等级
    private String status;//事故状态
    /**
     * money_loss is text, so parse it before any sum; its unit is not stated here.
     */
    private String money_loss;//经济损失
    /**
     * death and injure are counts held as text. For example, "0" and "3" parse to no deaths and
     * three injuries. A null value from a missing key makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String death;//死亡人数
    private String injure;//受伤人数
    /**
     * details may be long free text, and it is carried along with the record when the record is
     * passed to the detail screen.
     */
    private String details;//事故详情

    public String getAccident_name() {
        return accident_name;
    }

    public void setAccident_name(String accident_name) {
        this.accident_name = accident_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney_loss() {
        return money_loss;
    }

    public void setMoney_loss(String money_loss) {
        this.money_loss = money_loss;
    }

    public String getDeath() {
        return death;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public String getInjure() {
        return injure;
    }

    public void setInjure(String injure) {
        this.injure = injure;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
