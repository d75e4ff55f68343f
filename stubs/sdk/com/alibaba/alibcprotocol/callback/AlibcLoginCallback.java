/*
 * Stand-in for the Taobao trade SDK, which is not served: sign-in result callback.
 */
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {
    void onSuccess(String openId, String nick);

    void onFailure(int code, String msg);
}
