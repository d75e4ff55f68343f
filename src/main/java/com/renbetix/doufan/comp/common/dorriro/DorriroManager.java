/*
 * Wraps the trade SDK's login, authorization and link-opening calls behind a lazily created
 * singleton. init starts the asynchronous SDK setup, and its result goes to a DorriroInitCallback.
 * isLoggedIn and logout query the AlibcLogin proxy. buildSessionParams turns the current MemberSDK
 * session into a JSON map. requestTopAuth and openUrl send their results to callback classes that
 * are built with this manager.
 */
package com.renbetix.doufan.comp.common.dorriro;

import app.dorriro.callback.DorriroInitCallback;
import app.dorriro.callback.EmptyLoginCallback;
import app.dorriro.callback.EmptyTradeCallback;
import app.dorriro.callback.SidridRequestListener;
import app.common.CommonUtils;

import android.app.Activity;
import android.app.Application;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.business.TopAuthBusiness;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;
import com.renvoro.nb_trade.DorriroTrade;
import com.renvoro.nb_trade.core.DorriroTradeSDK;

import java.util.HashMap;
import java.util.Map;

public class DorriroManager {

    public static DorriroManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the field is
     * public, so it can also be set from outside.
     */
    public static DorriroManager getInstance() {
        if(instance == null) {
            instance = new DorriroManager();
        }
        return instance;
    }

    public final boolean isLoggedIn(){
        IAlibcLoginProxy loginProxy = AlibcLogin.getInstance();
        // A missing login proxy is treated as logged out.
        if(loginProxy == null) {
            return false;
        }
        return loginProxy.isLogin();
    }

    public void logout() {
        IAlibcLoginProxy loginProxy = AlibcLogin.getInstance();
        // Logging out when not logged in does nothing; the result of a real logout goes to an
        // EmptyLoginCallback.
        if(loginProxy == null || !loginProxy.isLogin()) {
            return;
        }

        AlibcLogin.getInstance().logout(new EmptyLoginCallback(this));
    }

    public final String buildSessionParams(){
        Session session = null;
        // Any Throwable while reading the session leaves session null, so an empty map is
        // serialised instead of the call failing.
        try{
            session = MemberSDK.getService(LoginService.class).getSession();
        }catch(Throwable ex) {
        }

        Map<String, String> sessionMap = new HashMap<>();
        // Six session fields are copied under fixed snake_case keys, and values may be null if the
        // session lacks them.
        if(session != null) {
            sessionMap.put("nick", session.nick);
            sessionMap.put("avatar_url", session.avatarUrl);
            sessionMap.put("open_id", session.openId);
            sessionMap.put("open_sid", session.openSid);
            sessionMap.put("top_access_token", session.topAccessToken);
            sessionMap.put("top_auth_code", session.topAuthCode);
        }

        return CommonUtils.toJson(sessionMap);
    }

    public void init(Application application) {
        HashMap<String, Object> extParams = new HashMap<>();
        // asyncInit returns before the SDK is ready; completion is reported through
        // DorriroInitCallback.
        DorriroTradeSDK.asyncInit(application, extParams, new DorriroInitCallback(this));
    }

    public final void onAuthCallback(boolean success, String scene, String appKey) {
    }

    public final void requestTopAuth(String appKey, final SidridAuthListener authListener) {
        TopAuthBusiness topAuthBusiness = new TopAuthBusiness();

        Map<String, Object> params = new HashMap<>();
        // An empty appKey is replaced by a fixed default key string before the request is sent.
        params.put("appkey", CommonUtils.isEmpty(appKey) ? "YOUR_DORRIRO_APP_KEY" : appKey);
        // The response goes to a SidridRequestListener, which receives both this manager and the
        // caller's authListener.
        topAuthBusiness.sendRequest(params, new SidridRequestListener(this, authListener));
    }

    public final void onAuthResponse(String stage, int code, NetworkResponse response) {
    }

    /**
     * A null response gives an empty string rather than JSON.
     */
    public final String extractResponseData(NetworkResponse response) {
        if(response == null) {
            return "";
        }
        return CommonUtils.toJson(response.data);
    }

    public void openUrl(Activity context, String openUrl) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setBackUrl("doufan://");
        showParams.setDegradeType(AlibcDegradeType.H5);
        showParams.setDegradeUrl(openUrl);

        Map<String,String> trackParams = new HashMap<>();
        // Passes empty taoke params and an empty tracking map, and ignores the trade result
        // through an EmptyTradeCallback.
        DorriroTrade.openByUrl(context, openUrl, showParams, new AlibcTaokeParams("", "", ""), trackParams, new EmptyTradeCallback(this));
    }

    /**
     * Reports either the auth result strings or an error code and message.
     */
    public interface SidridAuthListener {
        void onAuthSuccess(String bcInfo, String authInfo);
        void onAuthError(int errCode, String errMsg);
    }
}
