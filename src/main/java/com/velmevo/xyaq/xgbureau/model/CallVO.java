/*
 * Holds one option of a hazard detail as an id and name, plus remark; for flow records, id carries
 * the create time and name carries the content, so the meaning of each field depends on which list
 * filled it.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 隐患详情的选项: 处理人(id, name)、隐患类别(id, name)、流水记录(create_time 放在 id, content 放在 name, remark)
 */
public class CallVO {
    /**
     * For a flow record, id holds a time rather than a key, so do not use it to look anything up.
     */
    private String id;
    private String name;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
