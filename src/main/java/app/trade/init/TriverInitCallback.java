/*
 * Triver container init callback that only logs. A failure is logged as an error with its code and
 * message. Success is saved as a log record and logged at info level with the container class
 * name.
 */
package app.trade.init;

import com.alibaba.alibcprotocol.container.callback.AlibcContainerCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.core.DorriroTradeBaseBiz;

import java.util.HashMap;

public final class TriverInitCallback implements AlibcContainerCallback {
    @Override
    public final void onInitFail(int code, String msg) {
        AlibcLogger.e(DorriroTradeBaseBiz.LOG_TAG, "triver container init fail: code = " + code + ", msg = " + msg);
    }

    @Override
    public final void onInitSuccess() {
        AlibcLogger.saveLog("baichuan", "TRIVER_INIT_SUCCESS", "TRIVER_SDK_INIT", "triver sdk init success", new HashMap<>(), "normal");
        AlibcLogger.i(DorriroTradeBaseBiz.LOG_TAG, "triver container init success: " + "com.alibaba.alibctriver.container.DorriroTRiverContainer");
    }
}
