/*
 * Satisfies the login callback interface with no-op handlers, for callers that must pass a
 * callback but ignore both the success and the failure outcome.
 */
package app.dorriro.callback;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

/**
 * 空的登录回调类，不关心回调结果
 */
public class EmptyLoginCallback implements AlibcLoginCallback {

    public EmptyLoginCallback(DorriroManager dorriroManager) {
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onSuccess(String openId, String nickname) {

    }

}
