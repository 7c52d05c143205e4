/*
 * Describes a patrol person for two lists: daily ranking entries, which use num, and make-up
 * patrol entries, which use time, position_name and flow_id. PatrolPeopleModel extends this class
 * without adding fields, so it reuses these fields for monthly statistics. Each list fills only
 * its own fields, and the rest stay null.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 日常巡查人员: 日统计排行 (num 巡查次数), 补卡列表 (time, position_name, flow_id)
 */
public class PatrolUserModel implements Serializable {
    private String user_id;
    private String name;
    private String job;  //职务
    /**
     * When avatar is empty the name is shown instead, so avatar needs a null-or-empty check before
     * loading an image.
     */
    private String avatar;  //头像url, 空则显示名字
    /**
     * num is a count held as text. Parse it before ranking, because string order puts "10" before
     * "9".
     */
    private String num;  //巡查次数
    /**
     * time, position_name and flow_id are set only for make-up entries. flow_id identifies the
     * patrol record being made up.
     */
    private String time;  //补卡时间
    private String position_name;  //巡查部位
    private String flow_id;  //巡查记录id

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }
}
