package com.velmevo.xyaq.xgbureau.model;

/**
 * 月统计的参与人员 (pid, name, job, avatar, num 本月巡查次数)
 */
public class PatrolPeopleModel extends PatrolUserModel {
}
