/*
 * Bean for the app's version information. AppUpdateUtils compares versionCode with the installed
 * code, then reads version, tips, upgrade_url and is_force to build its dialog.
 */
package com.velmevo.xyaq.xgbureau.model;

/**
 * 版本信息, 由 MainActivity.checkVersion 填入, AppUpdateUtils 据此提示升级
 */
public class VersionModel {
    private String version;
    /**
     * An int, so an unset value reads 0. Since update() returns whenever this is not greater than
     * the installed code, no dialog appears in that case.
     */
    private int versionCode;
    private String upgrade_url;
    private int is_force;       //1强制升级
    private String tips;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
