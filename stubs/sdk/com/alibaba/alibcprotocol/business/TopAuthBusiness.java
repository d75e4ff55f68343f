/*
 * Stand-in for the Taobao trade SDK, which is not served: the TOP authorisation request. For the account signed
 * in with the stand-in sign-in it issues a local authorisation code at once; with no one signed in it
 * answers with an error.
 */
package com.alibaba.alibcprotocol.business;

import com.ali.auth.third.core.model.Session;
import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TopAuthBusiness {

    public void sendRequest(Map<String, Object> params, NetworkRequestListener listener) {
        Session session = AlibcLogin.getInstance().getSession();
        NetworkResponse response = new NetworkResponse();
        if (session == null) {
            response.errorCode = "NOT_LOGIN";
            response.errorMsg = "not signed in";
            listener.onError(-1, response);
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        session.topAuthCode = code;
        session.topAccessToken = "at_" + code;
        response.data = new HashMap<>();
        response.data.put("appkey", params == null ? null : params.get("appkey"));
        response.data.put("open_id", session.openId);
        response.data.put("code", code);
        response.data.put("access_token", session.topAccessToken);
        listener.onSuccess(0, response);
    }
}
