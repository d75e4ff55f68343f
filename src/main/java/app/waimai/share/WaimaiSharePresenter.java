/*
 * Drives the waimai home fragment with a WaimaiHomeManager as its model: it shows the cached data
 * on creation, reloads it each time the screen becomes visible, and clears the mall figures when
 * the login state changes. Click handlers pass new tasks to CommonUtils.runThrottled. Share
 * results open showShareDialog, whose listener is this presenter. onCreate must run before
 * onShareWithImage, and onDestroy undoes its EventBus registration.
 */
package app.waimai.share;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.mvp.controller.BaseController;
import app.cytelio.CyteLioManager;
import app.route.RouteInterceptorRegistry;
import app.share.data.ShareImageInfo;
import app.user.login.state.AuthState;
import app.waimai.home.WaimaiHomeCallback;
import app.waimai.home.WaimaiHomeManager;
import app.waimai.home.model.WaimaiHomeStruct;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.WaimaiHomeFragment;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaimaiSharePresenter extends BaseController<WaimaiHomeFragment, WaimaiHomeManager> implements WaimaiShareDialog.Listener {

    public AlbumSavePermLauncher permLauncher;

    public WaimaiSharePresenter(WaimaiHomeFragment view) {
        setView(view);
        setModel(new WaimaiHomeManager(view.getActivity()));
    }


    public void onElemeCouponClick(View view) {
        CommonUtils.runThrottled(new ElemeCouponTask(this));
    }

    public void onElemeShareClick(View view) {
        CommonUtils.runThrottled(new ElemeShareTask(this));
    }

    public void onMeituanRedPacketClick(View view) {
        CommonUtils.runThrottled(new MeituanRedPacketTask(this));
    }

    public void onMeituanShareClick(View view) {
        CommonUtils.runThrottled(new MeituanShareTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        // The launcher is created with the view. onShareWithImage depends on this having run
        // before it.
        permLauncher = new AlbumSavePermLauncher(getView());

        // The cached homeStruct is null when nothing has been saved, so refresh can receive null
        // here.
        getView().refresh(getModel().homeStruct);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginChangedEvent(AuthState state) {
        WaimaiHomeManager model = getModel();
        // Pending requests are cancelled before the mall figures are reset, and the reset data is
        // then saved and shown.
        model.cancelRequests();

        WaimaiHomeStruct homeStruct = model.homeStruct;
        if (homeStruct != null) {
            homeStruct.resetMalls();
        }

        // saveHome turns a null struct into an empty string, which the manager's constructor reads
        // as no cache.
        model.saveHome(model.homeStruct);
        getView().refresh(model.homeStruct);
    }


    public void openMiniApp() {
        String miniAppUri = "";
        WaimaiHomeStruct homeStruct = getModel().homeStruct;
        if (homeStruct != null) {
            miniAppUri = homeStruct.getMiniappUri();
        }

        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), miniAppUri);
    }

    @Override
    public void onShare(WaimaiShareDialog dialog, ShareImageInfo shareData) {
        // A null shareData returns before the dialog is dismissed, so the dialog stays open.
        if (null == shareData) {
            return;
        }

        CommonUtils.dismissDialog(dialog);

        String shareText = shareData.getShareText();
        String shareTextToast = shareData.getShareTextToast();

        // The text is copied before the toast, which uses a fixed message when shareTextToast is
        // empty.
        CommonUtils.copyToClipboard((Context) getActivity(), (CharSequence) shareText);
        CommonUtils.showCenterToast(getActivity(), CommonUtils.defaultIfEmpty(shareTextToast, "复制成功"));
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            String url = "api/waimai/index";

            WaimaiHomeManager manager = getModel();
            WaimaiRefreshRunnable runnable = new WaimaiRefreshRunnable(this);

            // The fixed id 112 lets a new load replace one still pending from an earlier show: the
            // old request is cancelled, then the new one starts under the same id.
            manager.cancelRequest(112);

            HttpRequest request = ApiRequests.buildRequest(url);
            request.useCache = false;

            // The callback stores the result in the manager and saves it; the runnable refreshes
            // the view.
            WaimaiHomeCallback callback = new WaimaiHomeCallback(manager, runnable);
            manager.startRequest(112, request, callback);

            CyteLioManager.getInstance().tryAutoCheck();
        }
    }


    @Override
    public void onShareWithImage(WaimaiShareDialog dialog, ShareImageInfo shareData, Bitmap image) {
        if (null == shareData) {
            return;
        }

        // A missing bitmap fails at once with the same message SaveResultListener shows, and the
        // dialog stays open.
        if (null == image) {
            CommonUtils.showToast(getActivity(), "保存失败，请重试", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        // permLauncher is assigned in onCreate, so this requires the view to have been created.
        permLauncher.save(image, new SaveResultListener(this, dialog, shareData));
    }

    public static void showShareDialog(WaimaiSharePresenter presenter, ShareImageInfo shareData){
        // A dialog cannot be shown over a destroyed activity, so that case returns first; a null
        // shareData is dropped as well.
        if (CommonUtils.isActivityDestroyed(presenter.getActivity())) {
            return;
        }

        if (shareData == null) {
            return;
        }

        WaimaiShareDialog dialog = new WaimaiShareDialog(presenter.getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.shareData = shareData;
        dialog.listener = presenter;
        dialog.show();
    }


}
