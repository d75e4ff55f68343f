/*
 * Stand-in for the Taobao trade SDK, which is not served: sign-in. showLogin completes a sign-in for a
 * local test account at once (no Taobao app, no page), so that the app's own code after the sign-in
 * runs. The session lives in memory until logout.
 */
package com.alibaba.alibclogin;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * No call here ever reaches onFailure, unlike the Taobao SDK, where a cancelled or failed sign-in
 * does; init and logout report success to any callback given, with empty openId and nick.
 */
public class AlibcLogin implements IAlibcLoginProxy, LoginService {
    public static final String TEST_NICK = "test_account";

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess("", "");
        }
    }

    @Override
    public synchronized boolean isLogin() {
        return session != null;
    }

    @Override
    public synchronized Session getSession() {
        return session;
    }

    @Override
    public synchronized Map<String, String> getUserInfo() {
        Map<String, String> info = new HashMap<>();
        if (session != null) {
            info.put("userId", session.openId);
            info.put("nick", session.nick);
            info.put("avatarUrl", session.avatarUrl);
            info.put("openId", session.openId);
            info.put("openSid", session.openSid);
        }
        return info;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session signedIn;
        synchronized (this) {
            if (session == null) {
                Session s = new Session();
                s.nick = TEST_NICK;
                s.avatarUrl = "";
                s.openId = "tb_open_" + TEST_NICK;
                s.openSid = UUID.randomUUID().toString().replace("-", "");
                session = s;
            }
            signedIn = session;
        }
        if (callback != null) {
            callback.onSuccess(signedIn.openId, signedIn.nick);
        }
    }

    public void logout(AlibcLoginCallback callback) {
        synchronized (this) {
            session = null;
        }
        if (callback != null) {
            callback.onSuccess("", "");
        }
    }

    @Override
    public void turnOnDebug() {
    }

    @Override
    public void turnOffDebug() {
    }
}
