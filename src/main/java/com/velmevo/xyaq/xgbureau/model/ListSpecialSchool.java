/*
 * Holds one special-inspection task assigned to a school: the task id, the title, what is checked,
 * the start day, and a progress status code. All values are strings.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 学校的专项检查任务 (/Api/SpecialInspection/school_list.html)
 */
public class ListSpecialSchool {
    /**
     * special_task_id is the only key here; use it, not task_title, to fetch or update the task.
     */
    private String special_task_id;
    private String task_title;
    private String check_object;
    /**
     * begin_day is kept unparsed, so date comparisons need parsing first.
     */
    private String begin_day;
    /**
     * Compare status with equals. For example, "2".equals(status) selects tasks awaiting review,
     * and a null status matches none of the four codes.
     */
    private String status;// 0 待分派, 1 处理中, 2 待审核, 3 已完成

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
