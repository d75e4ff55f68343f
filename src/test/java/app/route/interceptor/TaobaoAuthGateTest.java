/*
 * Sends links flagged with tb_auth=1 through RouteInterceptorRegistry while signed in to the app,
 * and checks the result through TaobaoApi.isAuthorised and the activity the host starts. The first
 * test goes from an unauthorised user to an authorised one, and WebActivity opens with the exact
 * URL. In the second test the first attempt fails: a toast shows, AlibcLogin is signed out and
 * nothing opens. Navigating to the same URL again then succeeds.
 */
package app.route.interceptor;

import android.app.Activity;
import android.content.Intent;

import app.route.RouteInterceptorRegistry;

import backend.BackendRule;
import backend.TaobaoApi;
import backend.User;

import com.alibaba.alibclogin.AlibcLogin;
import com.renbetix.doufan.comp.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        User user = backend.signInApp("code-1");
        // Checks the precondition that the user starts unauthorised, so the true result after
        // navigating can only come from this route.
        assertFalse(TaobaoApi.isAuthorised(user));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        String url = "https://m.example.com/goods?id=7&tb_auth=1";
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, url);
        // A single settle has to carry the whole gate, from the check through sign-in and ids to
        // the opened page, before the asserts run.
        backend.settle();

        assertTrue(TaobaoApi.isAuthorised(user));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void expiredAuthorisationSignsOutOfTaobaoAndIsAskedAgain() {
        User user = backend.signInApp("dave");   // the data file's auth_expired code
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://m.example.com/goods?id=7&tb_auth=1";

        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, url);
        backend.settle();
        assertEquals("淘宝授权失败，请重新授权", ShadowToast.getTextOfLatestToast());
        assertFalse(AlibcLogin.getInstance().isLogin());
        // No started activity shows that the failed authorisation stopped the link from opening.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Retries the same link. Going by the asserts, the second attempt must authorise the same
        // user and open the URL unchanged.
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, url);
        backend.settle();
        assertTrue(TaobaoApi.isAuthorised(user));
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
