/*
 * Bean for one school under a supervision task: its id, name, area and progress status, all as
 * text.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 督查任务下的学校 (/Api/SafetySupervision/get_school_list.html 的 doing_list/finish_list/my_list)
 */
public class SupervisionStateModel {
    private String account_id;//学校ID
    private String school_name;//学校名称
    private String area_name;//片区
    /**
     * The status is a string, and the codes 4 and 5 share the overdue meaning, so a switch on it
     * needs cases for both "4" and "5".
     */
    private String status;//0未检查 1已检查待审核 2小组已审核 3督查完成 4/5逾期待审核

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
