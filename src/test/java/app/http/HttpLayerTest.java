/*
 * Sends work down the app's HTTP failure path in two ways: a real LoginModel request to the server
 * that BackendRule runs, and a hand-built OkHttp Response passed straight to OkHttpCallback. Both
 * report into Outcome, which keeps whatever onSuccess or onFailure hands it. Each test then checks
 * that no data arrived and that a failure did.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.http.handler.OkHttpCallback;

import app.mvp.model.MessageHolder;
import app.user.data.model.UserInfo;
import app.user.login.ui.LoginModel;

import backend.BackendRule;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * The HTTP layer as the app uses it: a view model's request goes through HttpEngine and OkHttp to
 * the backend stand-in, and an answer with code != 0 reaches the caller's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Records the callback results. Null fields mean that callback never fired. onStart is ignored
     * because only the final result matters here.
     */
    private static class Outcome implements MstRunnable<UserInfo> {
        UserInfo data;
        MessageHolder failure;

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(MessageHolder message) {
            failure = message;
        }

        @Override
        public void onSuccess(UserInfo result) {
            data = result;
        }
    }

    @Test
    public void errorAnswerReachesFailurePath() {
        Outcome outcome = new Outcome();
        // Logs in with an empty auth code. The asserts come after backend.settle(), so the request
        // has had its answer by the time the fields are checked.
        new LoginModel(RuntimeEnvironment.getApplication()).loginWithAuthCode("", outcome);
        backend.settle();

        assertNull(outcome.data);
        // Only the failure text is compared. The MessageHolder must be non-null here, or the field
        // access itself fails the test.
        assertEquals("登录失败，请重试", outcome.failure.text);
    }

    @Test
    public void connectionLostWhileReadingReachesFailurePath() throws Exception {
        Outcome outcome = new Outcome();
        // Wraps the app's JSON callback around outcome. Its success hook is left empty because the
        // test only looks for the failure reaching outcome.
        OkHttpCallback callback = new OkHttpCallback(new DofanHttpJsonCallback<UserInfo>(outcome) {
            @Override
            public void onCallbackResult(UserInfo userInfo) {
            }
        });
        // Every read throws, so the body fails as soon as anyone tries to parse it, as when the
        // connection is lost after the headers have arrived.
        Source dropped = new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("unexpected end of stream");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        };
        Request request = new Request.Builder().url("http://127.0.0.1/api/user/info").build();
        // The response claims status 200 and a 100-byte body. This means the failure can only come
        // from reading the body, not from the status code.
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(Okio.buffer(dropped), null, 100)).build();

        // The Call argument is null because the response is handed over directly and no network
        // request is made. Idling the main looper then runs anything the callback queued there
        // before the asserts.
        callback.onResponse(null, response);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(outcome.data);
        assertNotNull(outcome.failure);
    }
}
