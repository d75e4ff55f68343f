package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.mvp.model.MessageHolder;
import app.user.data.model.UserInfo;
import app.user.login.ui.LoginModel;

import backend.BackendRule;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP layer as the app uses it: a view model's request goes through HttpEngine and OkHttp to
 * the backend stand-in, and an answer with code != 0 reaches the caller's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    @Rule
    public BackendRule backend = new BackendRule();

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
        new LoginModel(RuntimeEnvironment.getApplication()).loginWithAuthCode("", outcome);
        backend.settle();

        assertNull(outcome.data);
        assertEquals("登录失败，请重试", outcome.failure.text);
    }
}
