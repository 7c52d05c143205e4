package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 月统计的参与人员
 */
public class PatrolPeopleModel implements Serializable {
    private String user_id;
    private String name;
    private String job;  //职务
    private String avatar;  //头像url
    private String num;  //本月巡查次数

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
}
