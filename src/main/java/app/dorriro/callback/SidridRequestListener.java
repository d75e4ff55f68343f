/*
 * Handles the network reply to the sidrid auth request. Each outcome is first reported to
 * DorriroManager together with freshly built session parameters, then passed on to the optional
 * auth listener. Both handlers tolerate a null listener.
 */
package app.dorriro.callback;

import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

/**
 * 百川sidrid请求回调类
 */
public class SidridRequestListener implements NetworkRequestListener {
    /**
     * 百川管理类
     */
    public final DorriroManager dorriroManager;
    /**
     * 授权过程监听器
     */
    public final DorriroManager.SidridAuthListener sidridAuthListener;

    public SidridRequestListener(DorriroManager dorriroManager, DorriroManager.SidridAuthListener listener) {
        this.dorriroManager = dorriroManager;
        sidridAuthListener = listener;
    }

    @Override
    public void onError(int code, NetworkResponse networkResponse) {
        final String sessionParams = dorriroManager.buildSessionParams();
        final int errorCode = code;
        final NetworkResponse response = networkResponse;
        dorriroManager.onAuthResponse(sessionParams, errorCode, response);

        if (sidridAuthListener != null) {
            String message = "";
            // A null response gives the listener an empty message instead of causing a dereference
            // here.
            if (response != null) {
                message = response.errorMsg;
            }
            sidridAuthListener.onAuthError(code, message);
        }
    }

    @Override
    public void onSuccess(int code, NetworkResponse networkResponse) {
        final String sessionParams = dorriroManager.buildSessionParams();
        // The response data is extracted before the manager is told of the response, and is handed
        // to the listener together with the session parameters.
        final String authRes = dorriroManager.extractResponseData(networkResponse);
        final int returnCode = code;
        final NetworkResponse response = networkResponse;
        dorriroManager.onAuthResponse(sessionParams, returnCode, response);

        if (sidridAuthListener != null) {
            sidridAuthListener.onAuthSuccess(sessionParams, authRes);
        }
    }

}
