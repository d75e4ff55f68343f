/*
 * Receives the trade SDK's initialization result and only logs it. A failure is logged with its
 * error code and message, and a success with a fixed line, both under one tag.
 */
package app.dorriro.callback;

import android.util.Log;

import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

/**
 * 阿里百川初始化回调
 */
public class DorriroInitCallback implements DorriroTradeInitCallback {

    public DorriroInitCallback(DorriroManager dorriroManager) {
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        Log.d("DorriroTradeSDK", "DorriroTradeSDK init onFailure code = " + errorCode + ", msg = " + msg);
    }

    @Override
    public void onSuccess() {
        Log.d("DorriroTradeSDK", "DorriroTradeSDK init success");
    }

}
