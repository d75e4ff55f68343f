/*
 * View model that adds session access to RequestViewModel, looking up the AuthManager for its own
 * context on each getSession call.
 */
package app.viewmodel;

import android.content.Context;

import app.dorriro.auth.AuthManager;

public class AccountViewModel extends RequestViewModel {

    public AccountViewModel(Context context) {
        super(context);
    }

    /**
     * 获取登录信息
     *
     * @return 登录信息
     */
    public AuthManager getSession() {
        return AuthManager.getInstance(getContext());
    }
}
