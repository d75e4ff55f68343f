/*
 * Brings up the sub-SDKs of the trade layer in a fixed order and reports the first failure as a
 * DorriroTradeBizResult. init registers a shop parameter interceptor, loads the config service,
 * registers the miniapp and h5 containers and the game proxy. It then tries the ad, auth, live
 * so-load, applink and login SDKs in turn, writing each stage's elapsed milliseconds into the
 * caller's maps. Each optional SDK is tried through AlibcSdkManager.registerSDK, and a result of 1
 * is handled as that SDK being absent. Static state (extParams, loginLatch, channel) is shared
 * with other classes, and login init blocks the calling thread on loginLatch.
 */
package com.renvoro.nb_trade.core;

import app.trade.init.TriverInitCallback;
import app.trade.init.WebViewInitCallback;
import app.trade.init.GameCallbackNoop;
import app.trade.init.LoginInitCallback;
import app.trade.init.UccLoginInitCallback;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.container.AlibcContainerManager;
import com.alibaba.alibcprotocol.extension.ParamInterceptorCenter;
import com.alibaba.alibcprotocol.manager.AlibcSdkManager;
import com.alibaba.alibcprotocol.route.config.AlibcConfigService;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAdProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcApplinkProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAuthProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcGameProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcSoLoadProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcSDKInitResult;
import com.alibaba.alibcucclogin.AlibcUccLogin;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.utils.AlibcCommonUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 初始化全部sdk
 * Base business layer，init all the sub sdk
 */
public class DorriroTradeBaseBiz {

    public static final String LOG_TAG = "DorriroTradeBaseBiz";

    /**
     * Holds the last non-null ext passed to init. A null ext leaves the earlier value in place,
     * and that value is what the UCC login init receives.
     */
    public static Map<String, Object> extParams;

    /**
     * login init synchronously locked
     */
    public static CountDownLatch loginLatch;
    /**
     * Defaults to "0" in the TTID. Call setChannel before DorriroTradeBiz.init for the channel to
     * reach the stored ttid.
     */
    public static String channel = "0";

    /**
     * Outcome of an init stage. isSuccess stays false on every failure, and errCode/errMsg are set
     * only then: 800 for ad, 500 for applink, 400 for login, or values copied from the common
     * layer.
     */
    public static class DorriroTradeBizResult {
        public int errCode;
        public String errMsg;
        public boolean isSuccess = false;
    }

    // 获取ttid
    public static String getTTID() {
        return String.format("2014_%s_%s@baichuan_android_%s", channel, AlibcBaseTradeCommon.appKey, "5.0.1.9");
    }

    /**
     * Biz layer initialization
     *
     * @param ext key-value for init params
     */
    public static DorriroTradeBizResult init(final Map<String, Object> ext, JSONObject maps) {
        // maps must be non-null because every stage writes its cost into it. isSuccess is set only
        // at the very end, so any early return leaves it false.
        DorriroTradeBizResult result = new DorriroTradeBizResult();

        // A null ext skips both assignments, so the context keeps any earlier ext.
        if(ext != null){
            extParams = ext;
            AlibcTradeContext.Holder.INSTANCE.extParams = ext;
        }

        //注册拦截器
        ParamInterceptorCenter.registerInterceptor("SHOP_PARAM_INTERCEPTOR", "com.alibaba.alibcprotocol.extension.ParamShopInterceptorImpl");

        //记录init config 的时间
        long configTime =System.currentTimeMillis();
        AlibcConfigService.getInstance().init(AlibcBaseTradeCommon.context);
        maps.put("config_cost",String.valueOf(System.currentTimeMillis()-configTime));

        AlibcContainerManager.registerContainer("miniapp","com.alibaba.alibctriver.container.DorriroTRiverContainer",AlibcTradeContext.Holder.INSTANCE,new TriverInitCallback());
        AlibcContainerManager.registerContainer("h5","com.alibaba.alibcwebview.instance.DorriroWebViewContainer",AlibcTradeContext.Holder.INSTANCE,new WebViewInitCallback());

        AlibcProxy.get(IAlibcGameProxy.class).init(new GameCallbackNoop());

        // The timer starts before the ad SDK registration, so ad_cost covers registration plus
        // init.
        long so2Time =System.currentTimeMillis();
        // 广告sdk，可能未引入sdk
        // Advertising sdk, in case there might be omission issue of sdk
        if (1 != AlibcSdkManager.getInstance().registerSDK("ad_sdk","com.alibaba.alibcad.DorriroAdSDK").result) {

            // Reached when registerSDK did not return 1. An exception from the ad init ends the
            // whole init with 800, so auth, applink and login are never started.
            try {

                // 调用ad的初始化接口
                // init process .
                AlibcProxy.get(IAlibcAdProxy.class).init();
                AlibcLogger.saveLog("baichuan", "AD_INIT_SUCCESS", "AD_SDK_INIT", "ad sdk init success", new HashMap<String,String>(), "normal");

            } catch (Exception e) {
                result.errCode = 800;
                result.errMsg = "广告SDK初始化失败";
                Map<String,String> map = new HashMap<>();
                map.put("errorCode", String.valueOf(result.errCode));
                map.put("errorMsg", String.valueOf(result.errMsg));
                AlibcLogger.saveLog("baichuan", "AD_INIT_FAIL", "AD_SDK_INIT", "ad sdk init fail", map, "error");
                return result;
            }

        } else {
            // A result of 1 is treated as the ad SDK being absent: it is unregistered and logged,
            // and init continues without failing.
            AlibcSdkManager.getInstance().unRegisterSdk("ad_sdk");
            AlibcLogger.saveLog("baichuan", "AD_INIT_FAIL", "AD_SDK_INIT", "ad sdk not exist", new HashMap<String,String>(), "error");
        }
        maps.put("ad_cost",String.valueOf(System.currentTimeMillis()-so2Time));

        // 授权sdk可能未引入sdk
        if (1 != AlibcSdkManager.getInstance().registerSDK("auth_sdk","com.alibaba.alibcauth.DorriroAuth").result) {
            // 调用auth的初始化接口
            // calling auth to initialize
            AlibcProxy.get(IAlibcAuthProxy.class).init();
            // Auth has no absence branch and no catch. When it is absent nothing is logged, and an
            // exception from its init is not caught here and leaves init.
            AlibcLogger.saveLog("baichuan", "AUTH_INIT_SUCCESS", "AUTH_SDK_INIT", "auth sdk init success", new HashMap<String,String>(), "normal");
        }

        long so =System.currentTimeMillis();
        // Live so loading is best effort: any Throwable is only logged, so it never changes the
        // result.
        try {
            AlibcProxy.get(IAlibcSoLoadProxy.class).registerSoLoad("live", "live");
            AlibcProxy.get(IAlibcSoLoadProxy.class).initSoLoad(AlibcBaseTradeCommon.context, "live_so", "liveZip");
        } catch (Throwable throwable) {
            AlibcLogger.e(LOG_TAG, throwable.getMessage());
        }

        maps.put("so_cost",String.valueOf(System.currentTimeMillis()-so));

        long defaultTimes = System.currentTimeMillis();
        // AppLink SDK初始化
        if (1 != AlibcSdkManager.getInstance().registerSDK("applink_sdk","com.alibaba.alibcapplink.DorriroApplink").result) {

            // 调用appLink的初始化接口
            AlibcSDKInitResult applinkInitResult = AlibcProxy.get(IAlibcApplinkProxy.class).init();
            // A null init result, or one whose result is 1, counts as failure and ends init with
            // 500 before login starts.
            if (applinkInitResult != null && 1 != applinkInitResult.result) {
                AlibcLogger.saveLog("baichuan", "APPLINK_INIT_SUCCESS", "APPLINK_SDK_INIT", "applink sdk init success", new HashMap<String,String>(), "normal");

            } else {
                result.errCode = 500;
                result.errMsg = "appLink初始化失败";
                Map<String,String> map = new HashMap<>();
                map.put("errorCode", String.valueOf(result.errCode));
                map.put("errorMsg", result.errMsg);
                AlibcLogger.saveLog("baichuan", "APPLINK_INIT_FAIL", "APPLINK_SDK_INIT", "applink sdk init fail", map, "error");
                return result;
            }

        } else {
            // Unlike a failed applink init, an absent applink SDK does not fail init.
            AlibcSdkManager.getInstance().unRegisterSdk("applink_sdk");
            AlibcLogger.saveLog("baichuan", "APPLINK_INIT_FAIL", "APPLINK_SDK_INIT", "appLink sdk not exist", new HashMap<String,String>(), "error");
        }
        maps.put("applink_cost",String.valueOf(System.currentTimeMillis()-defaultTimes));

        long defaultTime = System.currentTimeMillis();
        // A final one-element array, so that the callback it is handed can set the login outcome
        // that init reads after the wait. It starts false.
        final boolean[] i = {false};
        // 登录sdk初始化 或 ucc的登录sdk初始化（二选一）
        if (1 != AlibcSdkManager.getInstance().registerSDK("login_sdk","com.alibaba.alibclogin.DorriroLogin").result) {
            // A fresh latch with count 1 is made before the login init call, so the wait below has
            // a latch to block on.
            loginLatch = new CountDownLatch(1);
            AlibcProxy.get(IAlibcLoginProxy.class).init(new LoginInitCallback(i));

            // 等待初始化回调的发生
            try {
                if (loginLatch != null) {
                    // Waits with no time limit. The calling thread stays blocked until the latch
                    // count reaches zero or the thread is interrupted.
                    loginLatch.await();
                }
            } catch (InterruptedException e) {
                AlibcLogger.e(LOG_TAG, "login lock timeout: " + e.getMessage());
                result.errCode = 400;
                result.errMsg = "login初始化失败";
                return result;
            }

            // Checked right after the wait, so a failed login ends init here with 400 and records
            // login_cost. On success, login_cost is not written.
            if (!i[0]) {
                result.errCode = 400;
                result.errMsg = "login初始化失败";
                Map<String,String> map = new HashMap<>();
                map.put("cost", String.valueOf((System.currentTimeMillis() - defaultTime)));
                maps.put("login_cost",String.valueOf((System.currentTimeMillis() - defaultTime)));
                map.put("errorCode", String.valueOf(result.errCode));
                map.put("errorMsg", result.errMsg);
                AlibcLogger.saveLog("baichuan", "LOGIN_INIT_FAIL", "LOGIN_SDK_INIT", "login sdk init fail", map, "error");
                return result;
            }

        } else {
            // With the main login SDK absent, the UCC login is tried instead, so only one of the
            // two is initialised.
            AlibcSdkManager.getInstance().unRegisterSdk("login_sdk");
            AlibcLogger.saveLog("baichuan", "LOGIN_INIT_FAIL", "LOGIN_SDK_INIT", "login sdk not exist", new HashMap<String,String>(), "error");

            // ucc 登录
            if (AlibcCommonUtils.verifySdkExist("com.alibaba.alibcucclogin.AlibcUccLogin", "ucc_login_sdk")) {

                // Presence is decided by verifySdkExist, and the result of this registerSDK call
                // is not checked.
                AlibcSdkManager.getInstance().registerSDK("ucc_login_sdk","com.alibaba.alibcucclogin.AlibcUccLogin");
                loginLatch = new CountDownLatch(1);
                AlibcUccLogin.getInstance().init(extParams, new UccLoginInitCallback(i));
            } else {
                // When neither login SDK exists, this call makes no latch. The wait below then
                // acts on whatever loginLatch already holds, and a null skips the wait.
                AlibcSdkManager.getInstance().unRegisterSdk("ucc_login_sdk");
                AlibcLogger.saveLog("baichuan", "UCC_LOGIN_INIT_FAIL", "UCC_LOGIN_SDK_INIT", "ucc login sdk not exist", new HashMap<String,String>(), "error");
            }
        }

        // lock timeout
        /* 等待初始化回调的发生*/
        try {
            // On the login_sdk path this latch has already reached zero, so this await returns at
            // once. It does the real waiting only on the UCC path.
            if (loginLatch != null) {
                loginLatch.await();
            }
        } catch (InterruptedException e) {
            // An interruption only records 400 here and does not return. The i[0] check below then
            // decides the outcome.
            AlibcLogger.e(LOG_TAG, "login lock timeout: " + e.getMessage());
            result.errCode = 400;
            result.errMsg = "login初始化失败";
        }

        // As on the login_sdk path, a failed login init returns with 400. This also applies when
        // neither login SDK exists, since i[0] stays false.
        if (!i[0]) {
            result.errCode = 400;
            result.errMsg = "login初始化失败";
            Map<String,String> map = new HashMap<>();
            map.put("cost", String.valueOf((System.currentTimeMillis() - defaultTime)));
            maps.put("login_cost",String.valueOf((System.currentTimeMillis() - defaultTime)));
            map.put("errorCode", String.valueOf(result.errCode));
            map.put("errorMsg", result.errMsg);
            AlibcLogger.saveLog("baichuan", "LOGIN_INIT_FAIL", "LOGIN_SDK_INIT", "login sdk init fail", map, "error");
            return result;
        }

        // Reached only when every required stage passed. Absent ad, auth or applink SDKs do not
        // prevent success.
        result.isSuccess = true;
        return result;
    }

    /**
     * Debug switching touches only the login and applink proxies. Other sub-SDKs are not affected
     * by these calls.
     */
    public static void turnOnDebug() {
        AlibcProxy.get(IAlibcLoginProxy.class).turnOnDebug();
        AlibcProxy.get(IAlibcApplinkProxy.class).turnOnDebug();
    }

    public static void turnOffDebug() {
        AlibcProxy.get(IAlibcLoginProxy.class).turnOffDebug();
        AlibcProxy.get(IAlibcApplinkProxy.class).turnOffDebug();
    }

    /**
     * Sets the channel number used in the TTID.
     */
    public static void setChannel(String ch) {
        // No check is made on ch. A null gives "null" in the TTID through String.format.
        channel = ch;
    }
}
