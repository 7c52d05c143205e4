/*
 * Bean for one snapshot report: its text, time, reporting school, area codes, assignment status,
 * up to three pictures, and an optional video with a thumbnail. All values are text and stored as
 * set. Serializable lets a whole record travel between screens as one object, for example in an
 * Intent extra.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 随手拍记录
 */
public class TakePicturesModel implements Serializable {
    private String pat_id;        //编号
    private String pat_content;        //内容
    private String create_time;        //上报时间
    private String account_id;        //学校
    private String account_name;
    private String area_codes;        //区域编号 (DataUtil.GetArea)
    /**
     * Tested as text, so any value other than "1" or "2", including null, falls in neither state.
     */
    private String status;        //2未分派 1已分派
    /**
     * Each picture slot is filled independently, so a record may have pat_img2 set while pat_img1
     * is empty. Callers showing pictures must check each of the three slots on its own.
     */
    private String pat_img1;        //图片, 空串为无
    private String pat_img2;
    private String pat_img3;
    /**
     * video_img and video_url are set separately, and nothing here ties one to the other.
     */
    private String video_img;        //视频缩略图
    private String video_url;

    public String getPat_id() {
        return pat_id;
    }

    public void setPat_id(String pat_id) {
        this.pat_id = pat_id;
    }

    public String getPat_content() {
        return pat_content;
    }

    public void setPat_content(String pat_content) {
        this.pat_content = pat_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getArea_codes() {
        return area_codes;
    }

    public void setArea_codes(String area_codes) {
        this.area_codes = area_codes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPat_img1() {
        return pat_img1;
    }

    public void setPat_img1(String pat_img1) {
        this.pat_img1 = pat_img1;
    }

    public String getPat_img2() {
        return pat_img2;
    }

    public void setPat_img2(String pat_img2) {
        this.pat_img2 = pat_img2;
    }

    public String getPat_img3() {
        return pat_img3;
    }

    public void setPat_img3(String pat_img3) {
        this.pat_img3 = pat_img3;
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
}
