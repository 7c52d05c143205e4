/*
 * Holds one hazard entry from the hazard list, with the reporter, the handler, media, timing and
 * notice fields side by side. Every field is a String, including status codes, severity, scores
 * and hour counts. Callers therefore compare codes with equals and parse numbers themselves. A key
 * missing from the response leaves its field null, so each numeric parse and each code check has
 * to allow for null.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 隐患列表条目 (/api/danger/getlist 的 data_arr)
 */
public class DangerListModel {
    private String id;//隐患id
    /**
     * Compare status as a string. For example, "3".equals(status) picks handled entries and "6"
     * picks accepted ones; values outside the listed codes carry no meaning given here.
     */
    private String status;//0已报告 1已指派 3已处理 5已撤销 6已验收
    private String description;//隐患描述
    /**
     * Smaller codes mean more severe hazards, so "1" (major) ranks above "4" (minor). For these
     * single-digit codes, string order and numeric order agree.
     */
    private String danger_degree;//严重程度 1重大 2较大 3一般 4轻微
    private String reporttime;//上报时间
    private String reportpid;//上报人id
    /**
     * The reporter is described by four fields: id, name, job and avatar. They are set
     * independently, so any of them may be missing while the others are present.
     */
    private String reportusername;//上报人
    private String job;//上报人职务
    private String avatar;//上报人头像
    private String accountName;//学校
    private String street;//片区
    /**
     * Up to three image addresses sit in img, img2 and img3, and any of them may be absent. Each
     * one therefore needs its own null-or-empty check before display.
     */
    private String img;
    private String img2;
    private String img3;
    /**
     * video_img is the cover for the video at video_url; the two are set separately, so a cover
     * can exist without a playable address and the reverse.
     */
    private String video_img;//视频封面
    private String video_url;//视频地址
    /**
     * The handler has only an id and a name here, without job or avatar. Before assignment both
     * fields may be empty.
     */
    private String acceptpid;//处理人id
    private String acceptusername;//处理人
    private String type_name;//隐患类别
    /**
     * All three durations are hour counts held as text. For example, do_time "24" and process_time
     * "30" parse to 24 and 30, meaning handling took six hours beyond the required time. A null
     * value must be caught before Integer.parseInt, which throws NumberFormatException on null.
     */
    private String do_time;//要求处理时间(小时)
    private String process_time;//处理用时(小时)
    private String done_time;//总耗时(小时)
    /**
     * rate_score is text; parse it before any arithmetic, and expect null when the response
     * carries no score key.
     */
    private String rate_score;//评分
    /**
     * is_notice says whether notice_url is meaningful: only when it equals "1" is a notice page
     * expected at notice_url.
     */
    private String is_notice;//1有通知
    private String notice_url;//通知地址
    /**
     * Like the other flags, need_remind is tested with "1".equals(...), so a null or any other
     * value means no reminder.
     */
    private String need_remind;//1可提醒

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getReporttime() {
        return reporttime;
    }

    public void setReporttime(String reporttime) {
        this.reporttime = reporttime;
    }

    public String getReportpid() {
        return reportpid;
    }

    public void setReportpid(String reportpid) {
        this.reportpid = reportpid;
    }

    public String getReportusername() {
        return reportusername;
    }

    public void setReportusername(String reportusername) {
        this.reportusername = reportusername;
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

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getAcceptpid() {
        return acceptpid;
    }

    public void setAcceptpid(String acceptpid) {
        this.acceptpid = acceptpid;
    }

    public String getAcceptusername() {
        return acceptusername;
    }

    public void setAcceptusername(String acceptusername) {
        this.acceptusername = acceptusername;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public String getProcess_time() {
        return process_time;
    }

    public void setProcess_time(String process_time) {
        this.process_time = process_time;
    }

    public String getDone_time() {
        return done_time;
    }

    public void setDone_time(String done_time) {
        this.done_time = done_time;
    }

    public String getRate_score() {
        return rate_score;
    }

    public void setRate_score(String rate_score) {
        this.rate_score = rate_score;
    }

    public String getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(String is_notice) {
        this.is_notice = is_notice;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public String getNeed_remind() {
        return need_remind;
    }

    public void setNeed_remind(String need_remind) {
        this.need_remind = need_remind;
    }
}
