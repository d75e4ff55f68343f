/*
 * Carries a single logged-in flag that is set at construction.
 */
package app.user.login.state;

/**
 * 权限状态
 */
public class AuthState {

    public boolean loggedIn;

    public AuthState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

}
