/*
 * Holds one patrol record: the location, the time slot, the patroller, the status and the ids
 * needed to act on it. It is Serializable so it can be passed whole to another screen. All fields
 * are strings as received, with two naming shifts: recordId carries task_id and flowid carries
 * flow_id.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.io.Serializable;

/**
 * 一条巡查记录 (巡查部位、时段、人员、状态)
 */
public class PatrolRecordChildModel implements Serializable {
    private String title;
    private String patrolAddress;  //巡查部位
    private String timeRange;  //巡查时段
    /**
     * patrolStatus is display text, while is_valid holds the matching code. Make branching
     * decisions on is_valid, not on the wording.
     */
    private String patrolStatus;  //待巡查/已巡查/未巡查
    private String patrolUser;
    private String patrolTime;  //巡查时间
    /**
     * recordId holds the task id and flowid the flow id, so pass each one where that id is
     * expected, not by its field name.
     */
    private String recordId;  //task_id
    private String flowid;  //flow_id
    /**
     * Compare is_valid with equals. For example, "3" marks a patrol made up after the fact, which
     * differs from "1", a patrol done on time.
     */
    private String is_valid;  //0待巡查 1已巡查 2未巡查 3已补卡

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPatrolAddress() {
        return patrolAddress;
    }

    public void setPatrolAddress(String patrolAddress) {
        this.patrolAddress = patrolAddress;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getPatrolStatus() {
        return patrolStatus;
    }

    public void setPatrolStatus(String patrolStatus) {
        this.patrolStatus = patrolStatus;
    }

    public String getPatrolUser() {
        return patrolUser;
    }

    public void setPatrolUser(String patrolUser) {
        this.patrolUser = patrolUser;
    }

    public String getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }
}
