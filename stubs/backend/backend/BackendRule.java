package backend;

import app.dorriro.auth.AuthManager;
import app.user.data.model.UserInfo;

import network.HttpClientHolder;

import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: starts the backend stand-in for one test on a free loopback port and points the
 * app at it (system property api.base_url, read by ApiRequests); stops it afterwards. Each test
 * gets a fresh stand-in (no users, data files read anew) and starts signed out (the app's
 * AuthManager is made anew from this test's application).
 *
 * Use in a Robolectric test:
 * <pre>
 *   &#64;Rule public BackendRule backend = new BackendRule();
 *   ...
 *   User user = backend.signInApp("code-1");  // optional: the app is signed in as this stand-in user,
 *                                        // as after a login with that WeChat code
 *   activity.findViewById(...).performClick();
 *   backend.settle();                    // waits until every request has been answered and its
 *                                        // callback has run on the main thread
 *   backend.server.users, backend.server.data("shop") ...   // look at the stand-in's state
 * </pre>
 */
public class BackendRule extends ExternalResource {

    public Backend server;

    @Override
    protected void before() throws Throwable {
        server = new Backend().start(0);
        System.setProperty("api.base_url", server.baseUrl());
        AuthManager.instance = null;
    }

    /** Signs the app in as the stand-in's user of this auth code, as a login would, and returns the user. */
    public User signInApp(String authCode) {
        String token = server.signIn(authCode);
        User user = server.tokens.get(token);
        UserInfo info = new UserInfo();
        info.userToken = token;
        info.userId = String.valueOf(user.id);
        info.userName = user.name;
        info.userIcon = user.icon;
        AuthManager auth = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        auth.client.saveUserInfo(info);
        auth.client.clearUserInfo();
        return user;
    }

    @Override
    protected void after() {
        System.clearProperty("api.base_url");
        server.stop();
    }

    /**
     * Runs the main looper until no request is in flight and every posted result has been
     * handed to its callback (10 s at most).
     */
    public void settle() {
        Dispatcher dispatcher = HttpClientHolder.instance.client.dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
            ShadowLooper.idleMainLooper();
            if (!busy && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("requests still in flight after 10 s");
    }
}
