/*
 * Stand-in for the Taobao trade SDK, which is not served: the common module's init: keeps the application and a device id.
 */
package com.alibaba.baichuan.trade.common;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class AlibcTradeCommon {

    public static class DorriroTradeCommonResult {
        public int result;
        public int errCode;
        public String errMsg;
    }

    public static DorriroTradeCommonResult init(Application application, JSONObject maps) {
        DorriroTradeCommonResult result = new DorriroTradeCommonResult();
        if (application == null) {
            result.result = 1;
            result.errCode = 100;
            result.errMsg = "no application";
            return result;
        }
        AlibcBaseTradeCommon.context = application;
        if (AlibcBaseTradeCommon.utdid == null) {
            AlibcBaseTradeCommon.utdid = UUID.randomUUID().toString();
        }
        return result;
    }
}
