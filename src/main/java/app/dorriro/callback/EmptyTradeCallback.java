/*
 * No-op trade callback: both the failure and the success handler do nothing, so a trade can be
 * started where its result is not needed.
 */
package app.dorriro.callback;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

/**
 * 阿里百川空交易回调
 */
public class EmptyTradeCallback implements AlibcTradeCallback {

    public EmptyTradeCallback(DorriroManager dorriroManager) {
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onSuccess(int resultType, Object payResult) {

    }

}
