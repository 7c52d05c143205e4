package com.velmevo.xyaq.xgbureau.model;

/**
 * 安全教育首页数据 (SafetyEducationAllActivity 只声明了该类型的字段)
 */
public class AllSafetyEducationModel {
}
