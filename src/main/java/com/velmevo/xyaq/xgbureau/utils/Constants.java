package com.velmevo.xyaq.xgbureau.utils;

/**
 * 常量
 */
public class Constants {
    /**
     * 服务器地址
     */
    public static final String Url_TEST = "http://login.sample-host.example";
    /**
     * 版本检查
     */
    public static final String URL_CHECK_VERSION = Url_TEST + "/api/tool/version";

    /**
     * 短信验证码, set by ForgetPwdActivity from the sendSms answer; null until a code was sent.
     */
    public static String SmsCpde = null;

    //分享 (placeholders: the app ids of the share platforms are not part of this build)
    public static final String WxAppId = "WxAppId";
    public static final String WxAppSecret = "WxAppSecret";
    public static final String QQAppId = "QQAppId";
    public static final String QQAppSecret = "QQAppSecret";
}
