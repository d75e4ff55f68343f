/*
 * Robolectric tests of the login screen's WeChat button against the backend rule. Each test first
 * clears the static AuthManager instance so no session carries over. With WeChat faked as
 * installed, agreeing in the dialog starts an intent to WeChat; the test then plays WeChat's part
 * by launching WXEntryActivity with a SendAuth answer that carries a code, and checks the
 * resulting session, the finishing screen and the announced AuthState. Without WeChat the screen
 * only shows a toast and stays signed out.
 */
package com.renbetix.doufan.comp.user.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.dorriro.auth.AuthManager;
import app.user.login.state.AuthState;

import backend.BackendRule;

import com.renbetix.doufan.R;
import com.renbetix.doufan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // the session lives in a static; each test starts from a fresh (empty) app state
        AuthManager.instance = null;
    }

    @Test
    public void agreeingInTheDialogLogsInWithTheCodeWeChatGives() {
        // Installed before the tap; without it the screen takes the not-installed path checked in
        // the second test.
        installWeChat();
        StateListener announced = new StateListener();
        // Registered before the activity is built so the state posted on login is caught.
        EventBus.getDefault().register(announced);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // toggle off: the agreement dialog asks first
        activity.findViewById(R.id.login_wechat_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "同意并登录");
        // Runs the tasks the click posted, among them setting the agreement and starting the
        // WeChat intent.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isAgreed());

        // the app asked WeChat; WeChat answers with a code
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        answerFromWeChat("code-alice");
        // Lets the login request made with the code answer before the session is read.
        backend.settle();

        AuthManager auth = AuthManager.getInstance(app);
        assertTrue(auth.isLoggedIn());
        assertEquals("用户1", auth.getSession().getUserName());
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(announced);
        assertTrue(announced.state.loggedIn);
    }

    /**
     * Keeps only the latest AuthState it receives; the field stays null until one is posted.
     */
    public static class StateListener {
        AuthState state;

        @Subscribe
        public void onState(AuthState state) {
            this.state = state;
        }
    }

    @Test
    public void withoutWeChatTheScreenSaysSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_wechat_btn).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意并登录");
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(AuthManager.getInstance(app).isLoggedIn());
    }

    /**
     * Adds a package named com.tencent.mm, with an SDK version in its metadata, to Robolectric's
     * package manager; the same number is used in answerFromWeChat's extras and checksum.
     */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 638058496);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Delivers a SendAuth answer to WXEntryActivity the way WeChat does. */
    private void answerFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // 0 is the SDK's success code; the code field carries the value the login then uses.
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The content, version and package feed the checksum below, so all three must match what
        // goes into the extras.
        String content = "weixin://sendresp?appid=" + app.getPackageName();
        Intent intent = new Intent(app, WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("_mmessage_sdkVersion", 638058496);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() creates, starts and resumes the entry activity with this intent.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /**
     * Depth-first search of the view tree that clicks the first TextView, buttons included, whose
     * text equals the given text; returning true stops the search at that match. Callers ignore
     * the result, so a missing label shows up as a later failed assertion.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
