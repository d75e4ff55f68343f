/*
 * Receives the result of a WeChat authorisation and passes its error code and auth code to the one
 * static listener set by setListener. onCreate and onNewIntent both hand their intent to the SDK
 * and then finish, so the activity never stays on screen.
 */
package com.renbetix.doufan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调入口，把授权结果交给登录页设置的监听器
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface Listener {
        void onResult(int resultCode, String code);
    }

    /**
     * Static, so it outlives the screen that set it. onResp clears it before calling it, so each
     * listener hears at most one result.
     */
    public static Listener listener;

    public static void setListener(Listener l) {
        listener = l;
    }

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses go past this check, so only they reach the cast to SendAuth.Resp
        // below.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) return;
        Listener l = listener;
        listener = null;
        if (l != null) {
            l.onResult(resp.errCode, ((SendAuth.Resp) resp).code);
        }
    }
}
