package app.dorriro.auth;

import app.user.login.state.AuthState;
import app.user.login.state.EmptyHolder;

import org.greenrobot.eventbus.EventBus;

public class AuthEvents {
    public static AuthEvents instance = new AuthEvents();

    /**
     * Posts the login state on the default EventBus.
     */
    public void postLoginState(boolean loggedIn) {
        EventBus.getDefault().post(new AuthState(loggedIn));
    }

    /**
     * Posts an empty holder as the signal that the favourites changed; the shopping tab's
     * favourites bar reloads on it.
     */
    public void postFavoritesChanged() {
        EventBus.getDefault().post(new EmptyHolder());
    }
}
