/*
 * One serializable bean reused for several unrelated lists: pick lists, palettes, and the item,
 * flow and person lists of a special inspection. Each role fills only its own fields, so in any
 * list the other fields keep their defaults: null for strings, 0 for drawble and false for check.
 * Nothing in the object records which role it plays, so code reading an item must know which list
 * it came from.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 通用列表项: pick-list entries (id, title), palette entries and the item, flow and person
 * lists of a special inspection detail.
 */
public class BaseItem implements Serializable {
    /**
     * id and title are the pair used by pick-list entries; itemId and item_id are separate fields
     * with their own setters, and nothing keeps them in step with id or with each other.
     */
    private String id;
    private String itemId;
    private String title;
    /**
     * drawble is an int rather than a String, so an item that never had it set reads as 0, not
     * null.
     */
    private int drawble;
    /**
     * check is a plain flag that starts false; it is not derived from pass_status, and setting one
     * leaves the other unchanged.
     */
    private boolean check;
    // 专项检查项 (item_id, item_title, pass_status "1" passed)
    private String item_id;
    private String item_title;
    /**
     * pass_status is text, so test it with "1".equals(item.getPass_status()); that also yields
     * false when the key was absent and the field is null.
     */
    private String pass_status;
    // 流程记录 (status_msg, create_time)
    private String status_msg;
    /**
     * create_time is kept as received and never parsed here, so any date handling belongs to the
     * caller.
     */
    private String create_time;
    // 人员 (UserName, PID)
    private String UserName;
    /**
     * UserName and PID keep their capitalised spelling; the getters and setters follow the same
     * spelling, as getUserName and getPID.
     */
    private String PID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawble() {
        return drawble;
    }

    public void setDrawble(int drawble) {
        this.drawble = drawble;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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

    public String getPass_status() {
        return pass_status;
    }

    public void setPass_status(String pass_status) {
        this.pass_status = pass_status;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }
}
