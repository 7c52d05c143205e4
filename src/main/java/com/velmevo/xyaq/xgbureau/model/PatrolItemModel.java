/*
 * Holds one patrol item: its id, its title and its result as a string, where "1" means passed or
 * checked and "0" means not checked.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 巡查项: 名称、id 及结果 ("1" 合格/已检查, "0" 未检查)
 */
public class PatrolItemModel {
    private String patrolId;
    private String patrolTitle;
    /**
     * Test patrolResult with "1".equals(...), so that a null result counts as not checked.
     */
    private String patrolResult;

    public String getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    public String getPatrolTitle() {
        return patrolTitle;
    }

    public void setPatrolTitle(String patrolTitle) {
        this.patrolTitle = patrolTitle;
    }

    public String getPatrolResult() {
        return patrolResult;
    }

    public void setPatrolResult(String patrolResult) {
        this.patrolResult = patrolResult;
    }
}
