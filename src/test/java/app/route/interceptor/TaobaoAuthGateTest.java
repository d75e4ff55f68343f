package app.route.interceptor;

import android.app.Activity;
import android.content.Intent;

import app.common.CommonUtils;
import app.dorriro.auth.AuthManager;
import app.route2.RouteInterceptorRegistry;
import app.user.data.model.UserInfo;

import backend.BackendRule;
import backend.TaobaoApi;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link with tb_auth=1 asks for Taobao authorisation first (tb/check, the Taobao sign-in, tb/srids)
 * and then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TaobaoAuthGateTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tbAuthLinkAuthorisesThenOpensThePage() {
        String token = backend.server.signIn("code-1");
        AuthManager.instance = null;
        AuthManager authManager = DofanApp.getConfigHelper();
        authManager.client.saveUserInfo(CommonUtils.fromJson("{\"user_token\":\"" + token + "\",\"user_id\":\"1\"}", UserInfo.class));
        authManager.client.clearUserInfo();
        assertFalse(TaobaoApi.isAuthorised(backend.server.users.get(1)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        String url = "https://m.example.com/goods?id=7&tb_auth=1";
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, url);
        backend.settle();

        assertTrue(TaobaoApi.isAuthorised(backend.server.users.get(1)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }
}
