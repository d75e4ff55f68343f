/*
 * Drives the settings screen. On creation it sets the entries and the version line from the login
 * state. Its other methods either open a rules or agreement page through the shared route
 * interceptor chain, or show a confirm dialog. The two dialogs take different paths: plain logout
 * only clears local state through LogoutDialogListener, while account removal goes through
 * LogoutConfirmListener, the UserApi request and LogoutRunnable before it clears that state.
 */
package app.setting;

import app.common.CommonUtils;
import app.mvp.controller.BaseController;
import app.route.RouteInterceptorRegistry;
import app.setting.api.UserApi;
import app.ui.dialog.CommonDialog;

import android.app.Activity;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.ucenter.activities.setting.MySettingActivity;

public class SettingPresenter extends BaseController<MySettingActivity, UserApi> {

    public SettingPresenter(MySettingActivity view) {
        // The model is a UserApi built on the same activity, so its requests use the screen as
        // their context.
        super(view, new UserApi(view));
    }

    /**
     * Runs when the screen is created and sets the entries and version text from the current
     * login state.
     */
    @Override
    public void onCreate() {
        boolean logined = DofanApp.getConfigHelper().isLoggedIn();
        // When logged out, refreshEntries is not called at all.
        if (logined) {
            view.refreshEntries();
        }
        // The user id (which a tap on the version line copies) follows the version only when
        // logged in; otherwise it is set empty, not left stale.
        final String version;
        if (logined) {
            version = DofanApp.getConfigHelper().getSession().getUserId();
        } else {
            version = "";
        }
        view.setVersionText(version);
    }

    public void showPersonInfoRule() {
        // appendRefreshParam is applied to this page's address before navigation. The service
        // agreement and privacy policy addresses further down come from CommonUtils and are used
        // as they are.
        String url = CommonUtils.appendRefreshParam("https://www.app-site.example/static/rules/person_info.html");
        // Routing goes through the chain of the single registry instance rather than starting an
        // activity directly, so any handling in that chain applies to these pages too.
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity activity = getActivity();
        registry.chain.navigate(activity, url);
    }

    public void confirmLogout() {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.title = "确定退出登录吗？";
        dialog.message = "确定";
        // Confirming here only logs out locally. In confirmAccountCancel, by contrast, the
        // listener first asks the server to remove the account.
        dialog.listener = new LogoutDialogListener(this);
        dialog.show();
    }

    public void showPermissionRule() {
        String url = CommonUtils.appendRefreshParam("https://www.app-site.example/static/rules/permission.html");
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity activity = getActivity();
        registry.chain.navigate(activity, url);
    }

    public void showServiceAgreement() {
        String url = CommonUtils.getUserAgreementUrl();
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity activity = getActivity();
        registry.chain.navigate(activity, url);
    }

    public void showSdkShareRule() {
        String url = CommonUtils.appendRefreshParam("https://www.app-site.example/static/rules/sdk_share.html");
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity activity = getActivity();
        registry.chain.navigate(activity, url);
    }

    public void showPrivacyPolicy() {
        String url = CommonUtils.getPrivacyPolicyUrl();
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity activity = getActivity();
        registry.chain.navigate(activity, url);
    }

    /**
     * Shows the removal warning. Confirming sends the removal request, and the local logout waits
     * until that request succeeds.
     */
    public void confirmAccountCancel() {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.title = "注销后，当前账号的所有信息将被清空，一年内不能再以当前账号登录，确定注销？";
        dialog.message = "确定";
        dialog.listener = new LogoutConfirmListener(this);
        dialog.show();
    }
}
