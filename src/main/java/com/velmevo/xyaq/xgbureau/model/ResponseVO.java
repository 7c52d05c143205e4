package com.velmevo.xyaq.xgbureau.model;

/**
 * 接口返回: status "1" is success, msg the server's message, host the JSON text of data.
 */
public class ResponseVO {
    /**
     * status is compared as text and only "1" counts as success; host carries data as JSON text
     * that must be parsed again into the target model.
     */
    private String status;
    private String msg;
    private String host;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
