/*
 * Bean for one special inspection task of the education bureau. It holds the id, title, check
 * target, start day, checked and unchecked school counts, and the participating schools' codes.
 * Every value is kept as text and stored as set.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 教育局的专项检查任务 (/Api/SpecialInspection/edu_list.html)
 */
public class SpecialModel {
    private String special_task_id;
    private String task_title;
    private String check_object;// 检查对象
    private String begin_day;
    /**
     * check_num and no_check_num are separate values from the source; nothing here keeps their sum
     * equal to the number of codes in school_num.
     */
    private String check_num;// 已检查学校数
    private String no_check_num;// 未检查学校数
    /**
     * Holds codes, not a count; split on commas, so "A1,B2" gives two entries.
     */
    private String school_num;// 参与学校编码，逗号分隔

    public String getSpecial_task_id() {
        return special_task_id;
    }

    public void setSpecial_task_id(String special_task_id) {
        this.special_task_id = special_task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getCheck_object() {
        return check_object;
    }

    public void setCheck_object(String check_object) {
        this.check_object = check_object;
    }

    public String getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(String begin_day) {
        this.begin_day = begin_day;
    }

    public String getCheck_num() {
        return check_num;
    }

    public void setCheck_num(String check_num) {
        this.check_num = check_num;
    }

    public String getNo_check_num() {
        return no_check_num;
    }

    public void setNo_check_num(String no_check_num) {
        this.no_check_num = no_check_num;
    }

    public String getSchool_num() {
        return school_num;
    }

    public void setSchool_num(String school_num) {
        this.school_num = school_num;
    }
}
