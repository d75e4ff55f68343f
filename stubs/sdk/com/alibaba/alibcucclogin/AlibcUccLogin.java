/*
 * Stand-in for the Taobao trade SDK, which is not served: the UCC sign-in module; its init reports ready (sign-in itself is AlibcLogin).
 */
package com.alibaba.alibcucclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

import java.util.Map;

public class AlibcUccLogin {
    private static final AlibcUccLogin INSTANCE = new AlibcUccLogin();

    public static AlibcUccLogin getInstance() {
        return INSTANCE;
    }

    public void init(Map<String, Object> extParams, AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess("", "");
        }
    }
}
