/*
 * Wraps the AlibcLogin login proxy to report login state and user info, run the login flow, and
 * follow a successful login with a TopAuthBusiness request. getInstance creates one shared
 * instance on its first call. Later calls return it and ignore their context argument.
 * loginWithSid drives the main path: login either succeeds at once when already logged in or shows
 * the login UI. On success requestAuth sends the request and hands the listener the JSON of the
 * response data plus the user-info JSON. Failures at either step reach the listener as a bare
 * onFailure.
 */
package com.renbetix.doufan.comp.common.sns.taobao;

import android.content.Context;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.business.TopAuthBusiness;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;

import app.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the Dorriro login proxy and the auth request. It holds the context returned by
 * CommonUtils.getAppContext, not the caller's.
 */
public class TaobaoManager {


    public Context context;
    public TaobaoHelper helper;
    /**
     * Shared instance set by getInstance; it is also public, so any code can read or replace it.
     */
    public static TaobaoManager INSTANCE;

    public TaobaoManager(Context context) {
        this.context = CommonUtils.getAppContext(context);
    }

    public static TaobaoManager getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new TaobaoManager(context);
        }
        return INSTANCE;
    }
    /**
     * Serializes the proxy's user-info map, or an empty map when AlibcLogin.getInstance() returns
     * null.
     */
    public final String getUserInfoJson() {
        Map ext = new HashMap<>();
        IAlibcLoginProxy loginProxy = AlibcLogin.getInstance();
        if (loginProxy != null) {
            ext = loginProxy.getUserInfo();
        }
        return CommonUtils.toJson(ext);
    }
    /**
     * Created lazily on first call with the stored application context, then reused.
     */
    public final TaobaoHelper getHelper() {
        if (helper == null) {
            helper = new TaobaoHelper(context);
        }
        return helper;
    }
    public final boolean isLoggedIn() {
        IAlibcLoginProxy loginInstance = AlibcLogin.getInstance();
        if (loginInstance == null) return false;
        return loginInstance.isLogin();
    }

    public final void login(final AlibcLoginCallback loginCallback) {
        // When a session already exists, the callback gets onSuccess with empty openId and nick,
        // no login UI is shown and notifyLoginResult is not called.
        if (isLoggedIn()) {
            if (loginCallback != null) {
                loginCallback.onSuccess("", "");
            }
            return;
        }

        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String nick) {
                notifyLoginResult(true, openId, nick);
                if (loginCallback != null) {
                    loginCallback.onSuccess(openId, nick);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyLoginResult(false, String.valueOf(code), msg);

                // Code 10004 is passed to notifyLoginResult but not forwarded, so for that code
                // the caller receives neither onSuccess nor onFailure.
                if (loginCallback != null && code != 10004) {
                    loginCallback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 授权登录
     */
    public void loginWithSid(final LoginWithSidListener sidListener) {
        // Logs in first, then requests auth. Any login failure reaches the listener as onFailure,
        // without its code.
        login(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String nick) {
                // With an existing session this runs synchronously inside loginWithSid, because
                // login calls onSuccess directly.
                requestAuth(sidListener);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (sidListener != null) {
                    sidListener.onFailure();
                }
            }
        });
    }
    public final String getTag() {
        return getClass().getSimpleName();
    }
    /**
     * sid carries the JSON of the auth response data, or an empty string when the response is
     * null; userInfo is the getUserInfoJson result read when the response arrives.
     */
    public interface LoginWithSidListener {

        void onSuccess(String sid, String userInfo);

        void onFailure();
    }

    public final void notifyLoginResult(boolean b, String s, String s1) {
    }

    public final void requestAuth(final LoginWithSidListener sidListener) {
        TopAuthBusiness authBusiness = new TopAuthBusiness();
        Map<String, Object> params = new HashMap<>();
        String app = "YOUR_APP_KEY";
        params.put("appkey", app);
        authBusiness.sendRequest(params, new NetworkRequestListener() {
            @Override
            public void onSuccess(int i, NetworkResponse networkResponse) {
                String res = networkResponse == null ? "" : CommonUtils.toJson(networkResponse.data);
                String userInfo = getUserInfoJson();
                if (sidListener != null) {
                    sidListener.onSuccess(res, userInfo);
                }
            }

            @Override
            public void onError(int code, NetworkResponse networkResponse) {
                if (sidListener != null) {
                    sidListener.onFailure();
                }
            }
        });
    }
}
