/*
 * Bean for one safety-knowledge article, holding an id, title, image, a content field, a detail
 * link, creation time and type. All values are kept as text and stored exactly as set. No field is
 * parsed or checked here, so the image and link values must be usable addresses before a caller
 * loads them.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 安全知识
 */
public class SafetyEducationModel {
    private String id;        //编号
    private String title;
    private String image;        //图片地址
    private String content;        //所属分类名
    private String link;        //详情页面
    /**
     * Creation time is plain text, and its format is whatever the source supplies.
     */
    private String createtime;
    private String type;        //评分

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
