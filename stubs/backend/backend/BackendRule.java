package backend;

import network.HttpClientHolder;

import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: starts the backend stand-in for one test on a free loopback port and points the
 * app at it (system property api.base_url, read by ApiRequests); stops it afterwards. Each test
 * gets a fresh stand-in (no users, data files read anew).
 *
 * Use in a Robolectric test:
 * <pre>
 *   &#64;Rule public BackendRule backend = new BackendRule();
 *   ...
 *   String token = backend.server.signIn("code-1");  // optional: a user and its token, for a test
 *                                        // that puts the app in the signed-in state itself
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
