package com.velmevo.xyaq.xgbureau.core;

/**
 * 页面基础功能实现接口
 */
public interface IActivity {
    /**
     * 初始化页面
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 获取标题栏名称
     *
     * @return
     */
    int getTitleName();
}
