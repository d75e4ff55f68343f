/*
 * Sends tracking events through DorriroUserTracker: one method packs an applink result into a JSON
 * alarm, and the other forwards a ready map as a custom hit.
 */
package com.alibaba.baichuan.trade.common.ut;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class UserTrackUtils {
    /**
     *
     * @param params 参数
     * @param success 是否成功
     * @param errorCode 错误码
     * @param errorType 错误类型，为空时不上报
     * @param jumpType 跳转类型
     */
    public static void sendApplinkUserTrack(Map<String, String> params, boolean success, int errorCode, String errorType, int jumpType)
    {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map adds neither the serialized "param" string nor "ybhpss"; the latter
        // is copied only when present and non-empty.
        if ((params != null) && (params.size() > 0))
        {
            jsonObject.put("param", JSON.toJSONString(params));
            String ybhpss = params.get("ybhpss");
            if (!TextUtils.isEmpty(ybhpss)) {
                jsonObject.put("ybhpss", ybhpss);
            }
        }
        String from = "ultimate";
        jsonObject.put("from",from);
        if (!TextUtils.isEmpty(errorType)) {
            jsonObject.put("errorType", errorType);
        }
        jsonObject.put("jumpType", String.valueOf(jumpType));
        // The numeric errorCode is sent as text, so 0 becomes "0", together with the fixed event
        // name and an empty string argument.
        DorriroUserTracker.getInstance().trackAlarm(success, "api_applink_aliTradesdk", String.valueOf(errorCode), "", jsonObject);
    }

    /**
     * 发送自定义 usertrack 事件
     */
    public static void sendUserTrack(String buttonName, Map<String, String> utParams)
    {
        DorriroUserTracker.getInstance().sendCustomHit(buttonName, "", utParams);
    }
}
