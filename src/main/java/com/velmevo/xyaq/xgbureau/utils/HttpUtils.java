package com.velmevo.xyaq.xgbureau.utils;

import com.velmevo.xyaq.xgbureau.model.ResponseVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回解析
 */
public class HttpUtils {

    /**
     * Parses {"status":1,"msg":"…","data":…}; data (object, array or value) is kept as its JSON
     * text in host. A body that is not such an object gives status "0" and a parse-error msg.
     */
    public static ResponseVO getRes(String json) {
        ResponseVO vo = new ResponseVO();
        try {
            // A null json makes the constructor throw NullPointerException, which the catch below
            // also handles.
            JSONObject object = new JSONObject(json);
            // optString gives "" for a missing key, so a missing status reads as "" rather than
            // "0".
            vo.setStatus(object.optString("status"));
            vo.setMsg(object.optString("msg"));
            vo.setHost(object.optString("data"));
        } catch (JSONException | NullPointerException e) {
            LogUtils.e("HttpUtils", "response is not json: " + json);
            vo.setStatus("0");
            vo.setMsg("数据解析错误");
            vo.setHost("");
        }
        return vo;
    }
}
