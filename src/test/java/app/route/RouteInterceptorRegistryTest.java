/*
 * Tests RouteInterceptorRegistry.INSTANCE.chain.navigate from a plain Activity host that is
 * rebuilt before each test, judging the result by the intents that host starts. Web links go to
 * WebActivity, other schemes go to an app registered for them, and the app's own openapp link
 * opens a package. Links that need login or VIP authorisation open only after that step completes.
 * Robolectric's package-manager shadow supplies the installed apps, and getNextStartedActivity
 * returns the started intents in order. The last test checks that
 * DorriroProtocolUtils.assembleUrlParams keeps an encoded page path intact.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.dorriro.auth.AuthManager;

import backend.BackendRule;

import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;

import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.user.activities.login.LoginActivity;
import com.renbetix.doufan.comp.web.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RouteInterceptorRegistryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    public ActivityController<Activity> host;
    public Activity activity;

    @Before
    public void openHost() {
        // AuthManager.instance is static. Clearing it before each test stops a sign-in from an
        // earlier test from carrying over into this one.
        AuthManager.instance = null;
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
    }

    private void signIn(String code) {
        backend.signInApp(code);
    }

    @Test
    public void webLinksOpenTheWebPageAndOtherSchemesGoToTheirApp() {
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, "https://www.example.com/help?a=1");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/help?a=1", web.getStringExtra("url"));

        // another app on the device handles its own scheme
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Registers an activity with a VIEW filter for the othermall scheme, so that resolution
        // finds a handler. The router is then expected to send a VIEW intent carrying the URI
        // unchanged.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("othermall");
        ComponentName otherApp = new ComponentName("com.other.mall", "com.other.mall.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(otherApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(otherApp, filter);
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, "othermall://goods/12");
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("othermall://goods/12"), out.getData());

        // the app's own scheme opens another app by its package
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        // A MAIN/LAUNCHER filter gives the package a launch entry. The openapp link's pn parameter
        // should then start that package.
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(otherApp, launcher);
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, "doufan://app/openapp/?pn=com.other.mall");
        assertEquals("com.other.mall", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void loginLinkAsksForLoginFirstThenOpensThePage() {
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, "https://www.example.com/tasks?login=1");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the exact intent the router started, so it carries
        // whatever the router put into it.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        signIn("route-login");
        AuthManager.getInstance(activity).client.userInfo = null;
        // Finishing and destroying the login screen after sign-in is the return the route waits
        // for. Only after this does the host start WebActivity with the original link.
        loginScreen.get().finish();
        loginScreen.pause().stop().destroy();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/tasks?login=1", web.getStringExtra("url"));
    }

    @Test
    public void vipLinkAuthorisesThroughTheWebLinkThenOpensThePage() throws Exception {
        signIn("route-vip");
        // The link carries vip_auth=1 and auth_type=2. After settling, a dialog is showing, and
        // tapping its audit_msg view leads on to the authorisation page.
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, "https://www.example.com/vip?vip_auth=1&auth_type=2");
        backend.settle();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.audit_msg).performClick();
        backend.settle();

        // the authorisation page opens; the person authorises there and comes back
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The host is paused and stopped while the authorisation page is open. Reading that page's
        // URL in full acts as the person completing authorisation on the server. Restarting and
        // resuming the host is the return that makes the route check again and open the original
        // link.
        host.pause().stop();
        new java.net.URL(page.getStringExtra("url")).openStream().readAllBytes();
        host.restart().start().resume();
        backend.settle();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.example.com/vip?vip_auth=1&auth_type=2", web.getStringExtra("url"));
    }

    @Test
    public void miniProgramPluginPageKeepsItsPathWhenParametersAreAdded() throws Exception {
        // The plugin page path is URL-encoded into the page parameter. Adding pid must append
        // ?pid=mm_1 to the decoded path and encode the result again, instead of adding pid to the
        // outer link.
        String page = "plugin-private://2021/pages/shop";
        String link = "https://m.duanqu.com/?_ariver_appid=3000&page=" + URLEncoder.encode(page, "UTF-8");

        String withPid = DorriroProtocolUtils.assembleUrlParams(link, Collections.singletonMap("pid", "mm_1"), false, null);
        assertTrue(withPid, withPid.contains("page=" + URLEncoder.encode(page + "?pid=mm_1", "UTF-8")));

        // With an empty map, the link must still end with the original encoded page, so nothing
        // has been appended or encoded a second time.
        String unchanged = DorriroProtocolUtils.assembleUrlParams(link, Collections.emptyMap(), false, null);
        assertTrue(unchanged, unchanged.endsWith("page=" + URLEncoder.encode(page, "UTF-8")));
    }
}
