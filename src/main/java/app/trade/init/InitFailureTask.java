/*
 * Reports a failed trade SDK initialization. The stored InitResult, callback and params are
 * captured at construction. run, which TradeInitTask posts to the UI executor, tells the caller
 * first. It then sends the tracking, alarm and DAU hits, saves debug info and removes the
 * pushWindow listener.
 */
package app.trade.init;

import com.alibaba.alibcprotocol.CommonListenerManager;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.ut.UserTrackParams;
import com.alibaba.baichuan.trade.common.ut.UserTrackUtils;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renvoro.nb_trade.model.InitResult;

public final class InitFailureTask implements Runnable {
    public final InitResult result;
    public final DorriroTradeInitCallback callback;
    public final JSONObject params;

    public InitFailureTask(InitResult result, DorriroTradeInitCallback callback, JSONObject params) {
        this.result = result;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        InitResult result = this.result;
        // A null result still produces a callback: it is replaced by a failure with code -1 and a
        // generic unknown-error message.
        if (result == null) {
            result = InitResult.newFailureResult(-1, "未知错误");
        }
        callback.onFailure(result.errCode, result.errMsg);
        UserTrackUtils.sendUserTrack("api_sdkInit_aliTradesdk_5.0.1.9", new UserTrackParams.UTBuilder().setSuccess("0").setErrCode(String.valueOf(result.errCode)).setErrMsg(result.errMsg).build().getProps());
        // The alarm gets its own copy of params, so trackAlarm receives a separate map rather than
        // the captured object.
        JSONObject alarmParams = new JSONObject();
        alarmParams.putAll(this.params);
        DorriroUserTracker.getInstance().trackAlarm(false, "api_sdkInit_aliTradesdk", String.valueOf(result.errCode), result.errMsg, alarmParams);
        DorriroUserTracker.getInstance().sendInitHit4DAU("19", "5.0.1.9");
        TradeInitHelper.reportDebugInfo(AlibcBaseTradeCommon.context);
        CommonListenerManager.unRegisterListener("pushWindow");
    }
}
