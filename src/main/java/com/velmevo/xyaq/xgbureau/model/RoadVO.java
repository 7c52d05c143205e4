/*
 * Top level of a two-level organisation tree: each instance names a group and holds the SchoolVO
 * list beneath it, and each SchoolVO in turn holds its members.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.util.List;

/**
 * 组织架构第一级: a group (type) and its schools.
 */
public class RoadVO {
    private String name;
    private List<SchoolVO> schoolVOs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SchoolVO> getSchoolVOs() {
        return schoolVOs;
    }

    public void setSchoolVOs(List<SchoolVO> schoolVOs) {
        this.schoolVOs = schoolVOs;
    }
}
