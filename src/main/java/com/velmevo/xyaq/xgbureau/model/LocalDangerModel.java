/*
 * Stores a hazard record in the local_danger table through xUtils DbManager annotations. During a
 * supervision check, hazards are saved here first and uploaded one by one when the check is
 * submitted. The object also carries a hazard id to the detail screen.
 */
package com.velmevo.xyaq.xgbureau.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 隐患: 督查检查时先存在本地数据库 (提交督查后逐条上传), 也用来把隐患id 传给隐患详情
 */
@Table(name = "local_danger")
public class LocalDangerModel implements Serializable {
    /**
     * xUtils assigns id on insert because autoGen is true, so a new object reads 0 until it has
     * been saved, and setting id by hand on insert has no effect.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Some column names differ from the field names, such as userid for userId and lasttime for
     * lastTime. Database where clauses must use the column names.
     */
    @Column(name = "userid")
    private String userId;
    @Column(name = "title")
    private String title;
    @Column(name = "location")
    private String location;//隐患位置
    @Column(name = "description")
    private String description;
    @Column(name = "danger_degree")
    private String danger_degree;//严重程度
    /**
     * category keeps the tag from the report screen, which is the hazard's source, not its type.
     */
    @Column(name = "category")
    private String category;//来源 (上报页的 tag)
    @Column(name = "edu_do_time")
    private String edu_do_time;//要求完成时间
    @Column(name = "job")
    private String job;
    /**
     * video is a path on the device and videourl the address after upload. A record whose videourl
     * is still empty has a video that has not been uploaded.
     */
    @Column(name = "video")
    private String video;//本地视频路径
    @Column(name = "videourl")
    private String videourl;//已上传的视频地址
    /**
     * Every photo path is followed by %, so two photos are stored as "p1%p2%". split("%") returns
     * ["p1", "p2"], because Java drops the trailing empty string. Append "%" after each new path
     * to keep this format.
     */
    @Column(name = "photo")
    private String photo;//图片路径, 每个后面一个 %
    /**
     * itemid and taskid link the hazard to the check item and the supervision task it was found
     * under. Both are strings, not foreign keys enforced by the table.
     */
    @Column(name = "itemid")
    private String itemid;//检查项ID
    @Column(name = "taskid")
    private String taskid;//督查任务ID
    @Column(name = "lasttime")
    private String lastTime;
    private String is_rate;//1已评分

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDanger_degree() {
        return danger_degree;
    }

    public void setDanger_degree(String danger_degree) {
        this.danger_degree = danger_degree;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEdu_do_time() {
        return edu_do_time;
    }

    public void setEdu_do_time(String edu_do_time) {
        this.edu_do_time = edu_do_time;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getIs_rate() {
        return is_rate;
    }

    public void setIs_rate(String is_rate) {
        this.is_rate = is_rate;
    }
}
