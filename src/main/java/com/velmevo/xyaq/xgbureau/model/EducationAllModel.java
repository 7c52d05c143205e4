/*
 * Groups one safety-education category's id and title with its list of SafetyEducationModel
 * entries. setModel stores the list reference it is given, so later changes to that list show
 * through getModel.
 */
package com.velmevo.xyaq.xgbureau.model;

import java.util.List;

/**
 * 安全教育分类及其前两条知识
 */
public class EducationAllModel {
    private String id;
    private String title;
    /**
     * The list may be null until setModel is called, so check for null before iterating.
     */
    private List<SafetyEducationModel> model;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SafetyEducationModel> getModel() {
        return model;
    }

    public void setModel(List<SafetyEducationModel> model) {
        this.model = model;
    }
}
