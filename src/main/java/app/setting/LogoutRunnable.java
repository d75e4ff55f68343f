/*
 * Success callback of the account removal request. Only after the server reports success does it
 * clear the local login and close the settings screen, reaching the view through the listener's
 * presenter.
 */
package app.setting;

import app.setting.api.model.LogoutResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.renbetix.doufan.application.DofanApp;

public class LogoutRunnable extends MstSimpleRunnable<LogoutResult> {

    public final LogoutConfirmListener listener;

    public LogoutRunnable(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LogoutResult data) {
        DofanApp.getConfigHelper().logout();
        listener.presenter.getView().finish();
    }
}
