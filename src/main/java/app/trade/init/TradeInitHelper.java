/*
 * Keeps the shared trade-init state along with helpers around it. shouldInit decides whether a new
 * init may start, and getInitState exposes the raw state number. setChannel stores the channel on
 * DorriroTradeBaseBiz, and reportDebugInfo saves SDK, login, network and suite details for debug
 * builds. initResult and initState are static and are written by TradeInitTask, so every caller in
 * the process shares one init state.
 */
package app.trade.init;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcToolProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.executor.ExecutorManager;
import com.alibaba.baichuan.trade.common.executor.ExecutorType;
import com.alibaba.baichuan.trade.common.network.NetWorkUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcCommonUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renvoro.nb_trade.core.DorriroTradeBaseBiz;
import com.renvoro.nb_trade.model.InitResult;
import com.renvoro.nb_trade.model.InitState;
import com.renvoro.nb_trade.utils.DorriroBizUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public class TradeInitHelper {
    public static final String TAG = "j";
    /**
     * Set only when an init fails, to the result handed to InitFailureTask; it stays null until
     * then.
     */
    public static InitResult initResult;
    public static InitState initState = new InitState();

    /**
     * Returns true only when no init is running or finished. While one is running it returns false
     * and sends this callback no notification. Once one has finished, success is posted to the UI
     * executor instead.
     */
    public static boolean shouldInit(DorriroTradeInitCallback callback) {
        if (initState.isInitialing()) {
            return false;
        }
        if (initState.isInitialized()) {
            ExecutorManager.getTaskExecutor(ExecutorType.UI).execute(new InitSuccessNotifier(callback));
            return false;
        }
        return true;
    }

    public static int getInitState() {
        return initState.state;
    }

    public static void setChannel(String name, String version) {
        // The arguments go to getChannel in swapped order: version first, then name.
        DorriroTradeBaseBiz.channel = DorriroBizUtils.getChannel(version, name);
    }

    public static void reportDebugInfo(Context context) {
        // Returns without saving anything unless both conditions hold; a non-debug apk always
        // returns here.
        if (!AlibcCommonUtils.b || !AlibcCommonUtils.isApkDebug(context)) {
            return;
        }
        HashMap<String, String> debugMap = new HashMap<>();
        debugMap.put("appkey", AlibcBaseTradeCommon.appKey);
        debugMap.put("sdkVersion", "5.0.1.9");
        debugMap.put("ttid", AlibcBaseTradeCommon.ttid);
        debugMap.put("utdid", AlibcBaseTradeCommon.utdid);
        // Login status is stored as a Chinese logged-in or not-logged-in label. loginInfo is added
        // only when the user is logged in and user info is not null.
        debugMap.put("isLogin", AlibcLogin.getInstance().isLogin() ? "已登录" : "未登录");
        if (AlibcLogin.getInstance().isLogin()) {
            Map userInfo = AlibcProxy.get(IAlibcLoginProxy.class).getUserInfo();
            if (userInfo != null) {
                debugMap.put("loginInfo", "openId=" + userInfo.get("userId") + ", nick=" + userInfo.get("nick"));
            }
        }
        // TOP auth support is detected by the presence of the extension class
        boolean topAuthAbilityEnable = true;
        try {
            Class.forName("com.randy.alibcextend.auth.TopAuth");
        } catch (Throwable e) {
            AlibcLogger.e(TAG, "class found exception: " + e.getMessage());
            topAuthAbilityEnable = false;
        }
        debugMap.put("topAuthAbility", topAuthAbilityEnable ? "请迁移TOP NATIVE授权" : "暂不支持");
        String netType = NetWorkUtils.getNetWorkType(AlibcBaseTradeCommon.context);
        String netStatus;
        if (NetWorkUtils.isNetWorkAvailable(AlibcBaseTradeCommon.context) && NetWorkUtils.isNetWorkOnline(AlibcBaseTradeCommon.context)) {
            netStatus = "网络可用";
        } else {
            netStatus = "网络不可用";
        }
        // A non-empty network type is joined as status, ": ", type; an empty type leaves just the
        // status.
        debugMap.put("netAvailable", !TextUtils.isEmpty(netType) ? StringUtils.concat(netStatus, ": ", netType) : netStatus);
        List<String> suiteList = DorriroProtocolUtils.getSuiteList();
        StringBuilder suiteListStr = new StringBuilder();
        // Each suite is followed by a newline, so suites a and b give a, newline, b, newline; an
        // empty list gives an empty string.
        for (String suite : suiteList) {
            suiteListStr.append(suite).append("\n");
        }
        debugMap.put("suiteList", suiteListStr.toString());
        AlibcProxy.get(IAlibcToolProxy.class).saveAppInfo(context, debugMap, "bc_info");
    }
}
