/*
 * Finishes a successful trade SDK initialization on the UI executor. It tells the caller first,
 * then records whether the Taobao app is installed and whether a login session exists. It sends
 * the tracking, alarm and DAU hits and saves debug info. It also registers the pushWindow listener
 * that the failure path removes, and starts the pre-launch step for the host package.
 */
package app.trade.init;

import android.app.Application;

import com.alibaba.alibcprotocol.CommonListenerManager;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.ut.UserTrackParams;
import com.alibaba.baichuan.trade.common.ut.UserTrackUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcCommonUtils;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renvoro.nb_trade.impl.DorriroCommonListenerImpl;

public final class InitSuccessTask implements Runnable {
    public final DorriroTradeInitCallback callback;
    public final JSONObject params;

    public InitSuccessTask(DorriroTradeInitCallback callback, JSONObject params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        callback.onSuccess();
        // Both flags are sent as "1" or "0" strings, once in the tracking hit and again in the
        // alarm.
        boolean tbInstalled = AlibcCommonUtils.isAppInstalled(AlibcBaseTradeCommon.context, "com.taobao.taobao");
        boolean sessionValid = AlibcProxy.get(IAlibcLoginProxy.class).isLogin();
        UserTrackUtils.sendUserTrack("api_sdkInit_aliTradesdk_5.0.1.9", new UserTrackParams.UTBuilder().setSuccess("1").setSessionValid(sessionValid ? "1" : "0").setTbInstalled(tbInstalled ? "1" : "0").build().getProps());
        JSONObject alarmParams = new JSONObject();
        alarmParams.put("sessionValid", sessionValid ? "1" : "0");
        alarmParams.put("tbInstalled", tbInstalled ? "1" : "0");
        alarmParams.put("costTime", this.params.toJSONString());
        alarmParams.put("sdkType", "ultimate");
        // putAll runs last, so keys from params overwrite those set above. The params built by
        // TradeInitTask always hold costTime, so a costTime of "350", for example, replaces the
        // JSON text stored just above.
        alarmParams.putAll(this.params);
        DorriroUserTracker.getInstance().trackAlarm(true, "api_sdkInit_aliTradesdk", "", "", alarmParams);
        DorriroUserTracker.getInstance().sendInitHit4DAU("19", "5.0.1.9");
        TradeInitHelper.reportDebugInfo(AlibcBaseTradeCommon.context);
        CommonListenerManager.registerListener("pushWindow", new DorriroCommonListenerImpl());
        Application application = AlibcBaseTradeCommon.context;
        // The current wall-clock time in milliseconds is passed as the pre-launch timestamp.
        DorriroProtocolUtils.executePreLaunch(application, application.getPackageName(), System.currentTimeMillis());
    }
}
