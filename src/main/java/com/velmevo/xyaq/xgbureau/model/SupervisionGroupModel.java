/*
 * One class models several kinds of node from a supervision detail. These are a check-item group,
 * its child check items through childitem, the hazards reported under an item through dangerarr,
 * and log entries that use only create_user, status_msg and create_time. Because both lists hold
 * this same type, the data forms a tree of any depth, and code walking it should stop where a list
 * is null. Fields a node does not use stay null. Serializable lets a whole tree travel as one
 * object, provided every list implementation set here is itself serializable.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;
import java.util.List;

/**
 * 督查检查项分组 (get_detail 的 itemdata, 子项 childitem 及其隐患 dangerarr) 和流水记录 (flowdata)
 */
public class SupervisionGroupModel implements Serializable {
    private String item_id;//检查项ID
    private String item_title;//检查项
    /**
     * Kept as text, so tests compare against the strings "0" and "1".
     */
    private String status;//0不合格 1合格
    private String degree;//记录隐患的严重程度
    /**
     * Child items and hazards are separate lists, so one node can carry both.
     */
    private List<SupervisionGroupModel> childitem;//检查项
    private List<SupervisionGroupModel> dangerarr;//已上报的隐患
    private String danger_id;//隐患ID
    private String danger_code;//隐患编号
    private String create_user;//上传人
    private String status_msg;//流水内容
    private String create_time;//流水时间

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public List<SupervisionGroupModel> getChilditem() {
        return childitem;
    }

    public void setChilditem(List<SupervisionGroupModel> childitem) {
        this.childitem = childitem;
    }

    public List<SupervisionGroupModel> getDangerarr() {
        return dangerarr;
    }

    public void setDangerarr(List<SupervisionGroupModel> dangerarr) {
        this.dangerarr = dangerarr;
    }

    public String getDanger_id() {
        return danger_id;
    }

    public void setDanger_id(String danger_id) {
        this.danger_id = danger_id;
    }

    public String getDanger_code() {
        return danger_code;
    }

    public void setDanger_code(String danger_code) {
        this.danger_code = danger_code;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
