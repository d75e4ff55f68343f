/*
 * Runs the two-layer init: the common SDK first, then DorriroTradeBaseBiz.init. It stops at the
 * first failure and copies that failure's errCode and errMsg into the returned result. Timings go
 * into maps as common_cost and biz_cost, and the TTID is computed and stored only after the base
 * layer succeeds.
 */
package com.renvoro.nb_trade.core;

import android.app.Application;

import com.alibaba.alibcprotocol.manager.AlibcSdkManager;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The initialization of Bichuan SDK is accomplished by the function
 */
public class DorriroTradeBiz extends DorriroTradeBaseBiz {

    public static final String BIZ_LOG_TAG = "DorriroTradeBiz";

    public static DorriroTradeBizResult init(Application application, Map<String, Object> ext, JSONObject maps) {
        DorriroTradeBizResult result = new DorriroTradeBizResult();

        AlibcTradeCommon.DorriroTradeCommonResult commonResult = new AlibcTradeCommon.DorriroTradeCommonResult();

        // common_sdk
        long common_sdk = System.currentTimeMillis();
        // If registering common_sdk returns 1, the common init is skipped and commonResult stays
        // the object created above.
        if (1 != AlibcSdkManager.getInstance().registerSDK("common_sdk","com.alibaba.baichuan.trade.common.AlibcTradeCommon").result) {
            commonResult = AlibcTradeCommon.init(application,maps);
            // A common result of 1 means failure, and init stops before the base layer runs.
            if (commonResult.result == 1) {
                result.errCode = commonResult.errCode;
                result.errMsg = commonResult.errMsg;
                return result;
            }

            AlibcLogger.i(BIZ_LOG_TAG, "common init success: 耗时 = " + (System.currentTimeMillis() - common_sdk));
            maps.put("common_cost",String.valueOf((System.currentTimeMillis() - common_sdk)));
        }

        // base_sdk
        long base_sdk = System.currentTimeMillis();
        DorriroTradeBizResult tempResult = DorriroTradeBaseBiz.init(ext,maps);
        if (!tempResult.isSuccess) {
            result.errCode = tempResult.errCode;
            result.errMsg = tempResult.errMsg;
            return result;
        }

        AlibcLogger.i(BIZ_LOG_TAG, "biz init success: 耗时 = " + (System.currentTimeMillis() - base_sdk));
        maps.put("biz_cost",String.valueOf((System.currentTimeMillis() - base_sdk)));
        // Set after base init, so channel and appKey must be in place by now. A failed base init
        // leaves ttid unchanged.
        AlibcBaseTradeCommon.ttid = getTTID();

        // tempResult.isSuccess is always true here, so the outcome rests on commonResult.result
        // being exactly 0. Any other value gives -1.
        if (commonResult.result == 0 && tempResult.isSuccess) {
            AlibcLogger.i(BIZ_LOG_TAG, "biz init success");
            result.isSuccess = true;
        } else {
            result.errCode = -1;
            result.errMsg = "未知错误";
        }
        return result;
    }
}
