package com.velmevo.xyaq.xgbureau.core;

/**
 * 页面跳转动画效果类型
 */
public enum SkipType {
    /**
     * 从右边进入
     */
    RIGHT_IN,
    /**
     * 从右边出去
     */
    RIGHT_OUT,
    /**
     * 从下边进入
     */
    BOTTOM_IN,
    /**
     * 从下边出去
     */
    BOTTOM_OUT,

    /**
     * Used as a transition type besides the four directional ones.
     */
    OTHER,

}
