package app.dorriro.callback;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

/**
 * sidrid登录回调类
 */
public class SidridLoginCallback implements AlibcLoginCallback {
    /**
     * 百川管理类
     */
    public final DorriroManager dorriroManager;
    /**
     * app key for the auth request
     */
    public final String appKey;
    /**
     * 授权过程监听器
     */
    public final DorriroManager.SidridAuthListener sidridAuthListener;

    /**
     * sidrid登录回调标示
     */
    public SidridLoginCallback(DorriroManager dorriroManager, String appKey, DorriroManager.SidridAuthListener listener) {
        this.dorriroManager = dorriroManager;
        this.appKey = appKey;
        sidridAuthListener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        dorriroManager.onAuthCallback(false, String.valueOf(code), msg);
        // The manager always hears about the failure. Code 10004 is not forwarded to the listener,
        // and the listener may be null.
        if (code != 10004 && sidridAuthListener != null) {
            sidridAuthListener.onAuthError(code, msg);
        }
    }

    /**
     * A successful login does not end the flow: the stored app key is used for the follow-up auth
     * request.
     */
    @Override
    public void onSuccess(String openId, String nickname) {
        dorriroManager.requestTopAuth(appKey, sidridAuthListener);
    }

}
