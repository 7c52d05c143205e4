/*
 * Holds one questionnaire in the material-submission list: its id, title and creation time,
 * whether the current school has submitted it, and two page addresses. The questionnaire page is
 * for filling it in and the statistics page is for viewing results. All values are strings as
 * received and are not validated here.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 资料报送 问卷列表项
 */
public class DeliveryModel {
    /**
     * question_id identifies the questionnaire, while question_title is only for display and need
     * not be unique.
     */
    private String question_id;
    private String question_title;
    /**
     * create_time is stored unparsed, so sorting or formatting by date has to parse it first.
     */
    private String create_time;
    /**
     * Compare with "1".equals(...) so that a missing flag counts as not submitted.
     */
    private String is_commit;       //本校是否已报送 0否 1是
    /**
     * question_url and count_url are independent, so a row may have one page address and not the
     * other; check each before opening it.
     */
    private String question_url;    //问卷页面
    private String count_url;       //统计页面

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(String is_commit) {
        this.is_commit = is_commit;
    }

    public String getQuestion_url() {
        return question_url;
    }

    public void setQuestion_url(String question_url) {
        this.question_url = question_url;
    }

    public String getCount_url() {
        return count_url;
    }

    public void setCount_url(String count_url) {
        this.count_url = count_url;
    }
}
