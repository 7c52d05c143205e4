/*
 * Plain record for a list row about an accident or an inspected school: seven string fields, each
 * with a getter and setter, and nothing computed. Being Serializable, it can be passed between
 * screens in an Intent or a Bundle.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 事故 / 检查学校列表项
 */
public class AccidentModel implements Serializable {
    /**
     * Every value, including the date, time and status, is kept as the text it was set to, with no
     * parsing or checks, and a field that was never set stays null.
     */
    private String id;
    private String title;
    private String content;
    private String date;
    private String address;
    private String time;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
