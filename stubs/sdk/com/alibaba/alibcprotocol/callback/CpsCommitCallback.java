/*
 * Stand-in for the Taobao trade SDK, which is not served: link conversion callback.
 */
package com.alibaba.alibcprotocol.callback;

import java.util.Map;

public interface CpsCommitCallback {
    void onSuccess(Map<String, String> result);

    void onFail(String code, String msg);
}
