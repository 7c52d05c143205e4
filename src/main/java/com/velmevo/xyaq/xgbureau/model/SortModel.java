/*
 * Bean for one safety-knowledge subcategory: a numeric id, which reads 0 when unset, and its
 * display name.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 安全知识子分类
 */
public class SortModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
