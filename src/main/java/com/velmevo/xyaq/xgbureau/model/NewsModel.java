/*
 * Holds one notice-board entry with an int id, a type code, text fields and an optional detail
 * page link.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 通知公告列表项
 */
public class NewsModel {
    /**
     * id is the only int field, so a missing key reads as 0 and not null.
     */
    private int id;
    /**
     * Compare type with equals. "3" marks a system message about an expired record, as opposed to
     * a notice ("1") or an activity ("2").
     */
    private String type;        //1通知 2活动 3系统消息(档案过期)
    private String title;
    private String content;
    private String time;
    private String author;
    /**
     * An empty link means the entry has no detail page, so check for both null and empty with
     * TextUtils.isEmpty or an equivalent before opening it.
     */
    private String link;        //详情页面, 空则无详情

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
