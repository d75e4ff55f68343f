/*
 * Robolectric tests of the settings screen for a signed-in user, run against the backend rule.
 * setUp signs in with a sign-in code, registers the test on the default EventBus so each
 * AuthState's loggedIn flag lands in announced, and opens MySettingActivity through a Host that
 * the tests tap and read. The tests cover the version line, the three policy pages and the two
 * ways out: logout clears only the local session, while account deletion also deactivates the user
 * on the server.
 */
package com.renbetix.doufan.comp.ucenter.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import app.common.CommonUtils;
import app.user.login.state.AuthState;
import backend.BackendRule;
import backend.User;

import com.renbetix.doufan.R;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.host.Host;
import com.renbetix.doufan.host.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The settings screen of a signed-in person. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Host host;
    User user;
    /**
     * Only events posted after setUp's register call are recorded, so the sign-in itself adds
     * nothing here; the tests expect exactly one false after logging out or deleting.
     */
    final List<Boolean> announced = new ArrayList<>();

    @Subscribe
    public void onLoginState(AuthState state) {
        announced.add(state.loggedIn);
    }

    @Before
    public void setUp() {
        // signed in earlier with WeChat code "code-1"
        user = backend.signInApp("code-1");
        EventBus.getDefault().register(this);
        host = new Host();
        host.open(MySettingActivity.class);
    }

    @After
    public void tearDown() {
        // The default bus outlives each test object, so unregistering stops this instance from
        // collecting events posted during later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void versionLineShowsAndCopiesTheUserId() {
        TextView version = (TextView) Screen.find(host, "version_text").view();
        // The whole screen text is the failure message; the line must end with the separator and
        // the id, so for id 7 it ends in " · 7".
        assertTrue(host.screenText(), version.getText().toString().endsWith(" · " + user.id));
        host.tap("version_text");
        assertEquals(String.valueOf(user.id), host.clipboardText());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The URL is read from the WebView on top before going back, so the settings screen is on top
     * again for the next entry; the query part is dropped.
     */
    private String pageOpenedBy(String entry) {
        host.tap(entry);
        String url = ((WebView) host.top().findViewById(R.id.web_view)).getUrl();
        host.back();
        return withoutQuery(url);
    }

    /**
     * A URL without "?" comes back whole, while "…/p.html?t=1" gives "…/p.html".
     */
    private static String withoutQuery(String url) {
        return url.split("\\?")[0];
    }

    @Test
    public void policyEntriesOpenTheirOwnPages() {
        assertEquals(withoutQuery(CommonUtils.getPrivacyPolicyUrl()), pageOpenedBy("隐私政策"));
        assertEquals(withoutQuery(CommonUtils.getUserAgreementUrl()), pageOpenedBy("用户协议"));
        // No URL getter is used for the permission page, so only the ending of its path is
        // checked.
        assertTrue(pageOpenedBy("应用权限说明").endsWith("/permission.html"));
    }

    @Test
    public void logoutAfterConfirmClearsTheUserAndAnnouncesIt() {
        host.tap("退出登录");
        assertTrue(host.screenText(), Screen.find(host, "确定退出登录吗？") != null);
        host.tap("确定");

        assertFalse(DofanApp.getConfigHelper().isLoggedIn());
        assertEquals(List.of(false), announced);
        assertFalse(host.top() instanceof MySettingActivity);
        // Logging out leaves the account itself active on the server, unlike deletion below.
        assertTrue(user.active);
    }

    @Test
    public void deleteAccountAfterConfirmRemovesItOnTheServerAndLogsOut() {
        host.tap("注销账号");
        host.tap("确定");

        assertFalse(user.active);
        assertFalse(DofanApp.getConfigHelper().isLoggedIn());
        assertEquals(List.of(false), announced);
        assertFalse(host.top() instanceof MySettingActivity);
        // the same WeChat code now makes a new user
        String token = backend.server.signIn("code-1");
        assertNotEquals(user.id, backend.server.tokens.get(token).id);
    }
}
