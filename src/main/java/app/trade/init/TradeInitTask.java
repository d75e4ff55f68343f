/*
 * Runs one trade SDK initialization and hands the outcome to the UI executor. DorriroTradeBiz.init
 * receives a fresh params object it may fill, and the elapsed time is added afterwards. On success
 * the state becomes 2 and InitSuccessTask is posted. On failure a failure InitResult is stored,
 * the state becomes 3 and InitFailureTask is posted with the same params.
 */
package app.trade.init;

import android.app.Application;

import com.alibaba.baichuan.trade.common.executor.ExecutorManager;
import com.alibaba.baichuan.trade.common.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renvoro.nb_trade.core.DorriroTradeBaseBiz;
import com.renvoro.nb_trade.core.DorriroTradeBiz;
import com.renvoro.nb_trade.model.InitResult;

import java.util.Map;

public final class TradeInitTask implements Runnable {
    public final Application application;
    public final Map configMap;
    public final long startTime;
    public final DorriroTradeInitCallback callback;

    public TradeInitTask(Application application, Map configMap, long startTime, DorriroTradeInitCallback callback) {
        this.application = application;
        this.configMap = configMap;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject params = new JSONObject();
        DorriroTradeBaseBiz.DorriroTradeBizResult result = DorriroTradeBiz.init(application, configMap, params);
        // costTime is the milliseconds since startTime, measured after init returns; for example,
        // a startTime of 1000 and a current time of 1350 give "350".
        params.put("costTime", String.valueOf(System.currentTimeMillis() - startTime));
        if (result.isSuccess) {
            DorriroTradeInitCallback callback = this.callback;
            // The state is updated before the task is queued, so shouldInit sees the new state
            // even before the UI callback runs.
            TradeInitHelper.initState.setState(2);
            ExecutorManager.getTaskExecutor(ExecutorType.UI).execute(new InitSuccessTask(callback, params));
        } else {
            TradeInitHelper.initResult = InitResult.newFailureResult(result.errCode, result.errMsg);
            DorriroTradeInitCallback callback = this.callback;
            InitResult initResult = TradeInitHelper.initResult;
            TradeInitHelper.initState.setState(3);
            ExecutorManager.getTaskExecutor(ExecutorType.UI).execute(new InitFailureTask(initResult, callback, params));
        }
    }
}
