/*
 * Stand-in for the Taobao trade SDK, which is not served: proxy lookup. The sign-in proxy is the stand-in
 * sign-in; the optional modules (ad, app-link, auth, game, native loader, tools) are absent, so their
 * proxies do nothing: init reports done and a link conversion returns no converted link.
 */
package com.alibaba.alibcprotocol.route.proxy.impl;

import android.content.Context;

import com.alibaba.alibcprotocol.callback.AlibcGameCallback;
import com.alibaba.alibcprotocol.callback.CpsCommitCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAdProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcApplinkProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAuthProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcGameProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcSoLoadProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcToolProxy;
import com.alibaba.alibclogin.AlibcLogin;

import java.util.HashMap;
import java.util.Map;

public class AlibcProxy {

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        if (cls == IAlibcLoginProxy.class) {
            return (T) AlibcLogin.getInstance();
        }
        if (cls == IAlibcAdProxy.class) {
            return (T) new IAlibcAdProxy() {
                @Override
                public void init() {
                }

                @Override
                public void executeConvert(RouteRequest request, String url, String recoveryId, CpsCommitCallback callback) {
                    // no conversion service: an empty result, so the caller keeps its own link
                    Map<String, String> result = new HashMap<>();
                    result.put("url", "");
                    result.put("status", "0");
                    callback.onSuccess(result);
                }
            };
        }
        if (cls == IAlibcApplinkProxy.class) {
            return (T) new IAlibcApplinkProxy() {
                @Override
                public AlibcSDKInitResult init() {
                    return new AlibcSDKInitResult(0);
                }

                @Override
                public void turnOnDebug() {
                }

                @Override
                public void turnOffDebug() {
                }
            };
        }
        if (cls == IAlibcAuthProxy.class) {
            return (T) (IAlibcAuthProxy) () -> {
            };
        }
        if (cls == IAlibcGameProxy.class) {
            return (T) (IAlibcGameProxy) (AlibcGameCallback callback) -> {
                if (callback != null) {
                    callback.onSuccess();
                }
            };
        }
        if (cls == IAlibcSoLoadProxy.class) {
            return (T) new IAlibcSoLoadProxy() {
                @Override
                public void registerSoLoad(String name, String soName) {
                }

                @Override
                public void initSoLoad(Context context, String key, String zipName) {
                }

                @Override
                public void loadSo(Context context, String key, String zipName, String soName) {
                }
            };
        }
        if (cls == IAlibcToolProxy.class) {
            return (T) new IAlibcToolProxy() {
                @Override
                public void saveAppInfo(Context context, Map<String, String> info, String key) {
                }

                @Override
                public void startTraceLogcat(Context context) {
                }
            };
        }
        return null;
    }
}
