/*
 * Starts SDK init off the caller's thread. asyncInit checks the process and the init state, marks
 * the state as started and turns on log collection. It then hands the work to a TradeInitTask on
 * the NORMAL executor, which receives the start time and the callback.
 */
package com.renvoro.nb_trade.core;

import app.trade.init.TradeInitTask;
import app.trade.init.TradeInitHelper;

import android.app.Application;

import com.alibaba.alibcprotocol.route.proxy.IAlibcToolProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.baichuan.trade.common.executor.ExecutorManager;
import com.alibaba.baichuan.trade.common.executor.ExecutorType;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renvoro.nb_trade.utils.DorriroBizUtils;

import java.util.Map;

/**
 * Entry point for initializing the Baichuan trade SDK
 */
public class DorriroTradeSDK extends TradeInitHelper {
    public static final String SDK_LOG_TAG = "DorriroTradeSDK";


    /**
     * Asynchronous invocation of the SDK to initialize, don't blocking the main thread
     */
    public synchronized static void asyncInit(final Application application, final Map<String, Object> ext, final DorriroTradeInitCallback callback) {
        try {

            // Only the main process, whose name equals the package name, may init; other processes
            // get 1500. callback must be non-null, because every failure path calls it.
            if (!application.getPackageName().equals(DorriroBizUtils.getProcessName(application))) {
                callback.onFailure(1500,"SDK NOT INITIALIZED");
                return;
            }

            if(!shouldInit(callback)){
                return;
            }

            // Because the method is synchronized on the class, the shouldInit check and this state
            // change run as one step for concurrent callers.
            initState.setState(1);
            long start = System.currentTimeMillis();  // 记录初始化时间
            AlibcProxy.get(IAlibcToolProxy.class).startTraceLogcat(application);//开启日志收集
            ExecutorManager.getTaskExecutor(ExecutorType.NORMAL).execute(new TradeInitTask(application,ext,start,callback));
        } catch (Exception e) {
            callback.onFailure(1700,"SDK INITIAL_EXCEPTION");
            AlibcLogger.e(SDK_LOG_TAG,"init exception: "+e.getMessage());
        }
    }
}
