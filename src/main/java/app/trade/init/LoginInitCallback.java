/*
 * Login SDK init callback that stores the outcome in slot 0 of a shared boolean array and then
 * releases DorriroTradeBaseBiz.loginLatch. A thread awaiting that latch can then read the result;
 * the array needs at least one element.
 */
package app.trade.init;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.core.DorriroTradeBaseBiz;

import java.util.HashMap;

public final class LoginInitCallback implements AlibcLoginCallback {
    public final boolean[] resultHolder;

    public LoginInitCallback(boolean[] resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onFailure(int code, String msg) {
        // The flag is written before countDown, so a thread returning from await is guaranteed to
        // see it.
        resultHolder[0] = false;
        DorriroTradeBaseBiz.loginLatch.countDown();
    }

    @Override
    public final void onSuccess(String openId, String nick) {
        resultHolder[0] = true;
        AlibcLogger.saveLog("baichuan", "LOGIN_INIT_SUCCESS", "LOGIN_SDK_INIT", "login sdk init success", new HashMap<>(), "normal");
        DorriroTradeBaseBiz.loginLatch.countDown();
    }
}
