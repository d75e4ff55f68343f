package app.dorriro.auth;

import app.user.login.state.AuthState;
import app.user.login.state.EmptyHolder;

import org.greenrobot.eventbus.EventBus;

public class AuthEvents {
    public static AuthEvents instance = new AuthEvents();

    /**
     * Posts the login state on the default EventBus.
     */
    public void postLoginState(boolean z) {
        EventBus.getDefault().post(new AuthState(z));
    }

    /**
     * Posts an empty holder as the logout signal.
     */
    public void postLogout() {
        EventBus.getDefault().post(new EmptyHolder());
    }
}
