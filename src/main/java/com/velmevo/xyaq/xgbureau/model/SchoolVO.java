/*
 * Second level of the organisation tree: a named unit holding its list of IMUserVO members, placed
 * under a RoadVO group.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.util.List;

/**
 * 组织架构第二级: a school (or the bureau) and its members.
 */
public class SchoolVO {
    private String name;
    private List<IMUserVO> imUserVOs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IMUserVO> getImUserVOs() {
        return imUserVOs;
    }

    public void setImUserVOs(List<IMUserVO> imUserVOs) {
        this.imUserVOs = imUserVOs;
    }
}
