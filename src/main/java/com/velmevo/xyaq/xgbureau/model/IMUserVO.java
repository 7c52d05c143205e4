/*
 * Describes a contact-book person who is passed between screens as a Serializable extra. Every
 * field is a String, so the object serialises as a whole. No serialVersionUID is declared, so the
 * JVM computes one from the class shape, and adding or removing a field changes it.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 通讯录人员; LoginName is the person's IM identifier. Passed to FriendsDetailActivity as extra "name".
 */
public class IMUserVO implements Serializable {
    private String avatar;
    /**
     * loginName serves as the IM identifier; userName is the display name, so never use userName
     * in place of loginName to address a person.
     */
    private String loginName;
    private String userName;
    /**
     * iphone and job are free text, shown as received; nothing here checks their format.
     */
    private String iphone;
    private String job;
    private String PID;
    /**
     * sex is a string code kept as received; compare it with equals rather than ==.
     */
    private String sex;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
