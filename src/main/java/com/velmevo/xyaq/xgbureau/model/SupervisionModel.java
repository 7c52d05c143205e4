/*
 * Bean for one supervision task in the task list: dates, responsible people, item and school
 * progress counts, and three flags. Every value is text, and the flags are compared with the
 * string "1". Progress can be shown as a ratio of two counts; for example, check_school_num "3"
 * and school_num "12" give 3 of 12 schools, which is 25%. Each count must be parsed first, and a
 * school_num of "0" must be guarded against before dividing.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 督查任务 (/Api/SafetySupervision/task_list.html 的 data)
 */
public class SupervisionModel {
    private String supervision_task_id;//督查任务ID
    private String task_title;//任务名称
    /**
     * begin_day and end_day are plain text; comparing them as strings orders them correctly only
     * when both use the same zero-padded year-month-day form.
     */
    private String begin_day;//开始日期
    private String end_day;//结束日期
    private String charge_names;//负责人
    private String check_item_num;//检查项数
    private String check_num;//已检查项数
    private String school_num;//学校数
    private String check_school_num;//已检查学校数
    /**
     * The flags stay strings, so when tested with "1".equals(...), a null, empty or "0" value all
     * read as not set.
     */
    private String status;//1正在督查
    private String is_leader;//1督查组负责人
    private String edu_isLeader;//1镇级管理员

    public String getSupervision_task_id() {
        return supervision_task_id;
    }

    public void setSupervision_task_id(String supervision_task_id) {
        this.supervision_task_id = supervision_task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(String begin_day) {
        this.begin_day = begin_day;
    }

    public String getEnd_day() {
        return end_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public String getCharge_names() {
        return charge_names;
    }

    public void setCharge_names(String charge_names) {
        this.charge_names = charge_names;
    }

    public String getCheck_item_num() {
        return check_item_num;
    }

    public void setCheck_item_num(String check_item_num) {
        this.check_item_num = check_item_num;
    }

    public String getCheck_num() {
        return check_num;
    }

    public void setCheck_num(String check_num) {
        this.check_num = check_num;
    }

    public String getSchool_num() {
        return school_num;
    }

    public void setSchool_num(String school_num) {
        this.school_num = school_num;
    }

    public String getCheck_school_num() {
        return check_school_num;
    }

    public void setCheck_school_num(String check_school_num) {
        this.check_school_num = check_school_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(String is_leader) {
        this.is_leader = is_leader;
    }

    public String getEdu_isLeader() {
        return edu_isLeader;
    }

    public void setEdu_isLeader(String edu_isLeader) {
        this.edu_isLeader = edu_isLeader;
    }
}
