/*
 * Serves several meeting screens with one bean: attendance, sign-in records, notices, attendance
 * counts, and count details split into groups of people. Each screen fills only the fields it
 * needs. In count details, title names a group and list holds that group's people, who use
 * user_name, job and AccountName. Every value, including coordinates and counts, is a String.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.util.List;

/**
 * 会议: 会议考勤、签到记录、会议通知、考勤统计 (人数) 及统计详情 (分组与人员)
 */
public class MeetingListModel {
    private String meeting_id;  //会议id
    private String title;  //会议名称 (统计详情里为分组标题)
    /**
     * Parse start_time with the pattern "yyyy-MM-dd HH:mm:ss" and not a shorter one; for example,
     * "2020-01-01 09:00:00" parses, but the pattern "yyyy-MM-dd HH:mm" would leave the seconds
     * unread.
     */
    private String start_time;  //开始时间 yyyy-MM-dd HH:mm:ss
    private String create_time;  //发布/签到时间
    private String create_user;  //发起单位
    /**
     * status holds a numeric code in sign-in lists and text in the notice list, so code checks
     * like "2".equals(status) only make sense for the sign-in data.
     */
    private String status;  //签到状态 0未签 1已签 2迟到 3过期; 通知列表里为文字
    private String view_url;  //会议内容页
    /**
     * latitude, longitude and range are text. Parse them to double before any distance test
     * against the sign-in range in metres, and expect null when the meeting has no location.
     */
    private String latitude;  //会议地点纬度
    private String longitude;  //会议地点经度
    private String range;  //签到范围(米)
    /**
     * The four counts are text. Parse each one before arithmetic, and treat null as a missing
     * count rather than zero.
     */
    private String all_num;  //应到人数
    private String sign_num;  //签到/报名人数
    private String late_num;  //迟到人数
    private String no_num;  //未到/未报名人数
    private String AccountName;  //单位名称
    private String user_name;  //姓名
    private String job;  //职务
    /**
     * list holds instances of this same class, nested one level in the shown usage. A group is a
     * MeetingListModel, and each person in its list is another MeetingListModel.
     */
    private List<MeetingListModel> list;  //统计详情分组里的人员

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public String getLate_num() {
        return late_num;
    }

    public void setLate_num(String late_num) {
        this.late_num = late_num;
    }

    public String getNo_num() {
        return no_num;
    }

    public void setNo_num(String no_num) {
        this.no_num = no_num;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public List<MeetingListModel> getList() {
        return list;
    }

    public void setList(List<MeetingListModel> list) {
        this.list = list;
    }
}
