/*
 * Manager that runs a check flow on the shared ProfanProdModel and turns its callbacks into
 * dialogs. Starting a check first cancels leftover work: the progress dialog, pending model work
 * and request 110. ProfanProdModel.Listener callbacks (onError, onCheckResult, onResponse) open or
 * close the progress dialog, then either show one popup or fall back to fetchCheckResult. Button
 * callbacks from CyteLioDialog send the product to ShoppingManager, an auth flow or the favorite
 * service. Only one popup is tracked at a time in currentDialog, and every show or dismiss goes
 * through showDialog and dismissDialog.
 */
package app.cytelio;

import app.common.CommonUtils;
import app.vip.auth.VipAuthManager;
import app.config.ServerConfig;
import app.config.ServerConfigHolder;
import app.config.ServerConfigStore;
import app.model.goods.GoodsItem;
import app.model.image.ImageInfo;
import app.route.RouteInterceptorRegistry;
import app.ui.dialog.CommonDialog;
import app.viewmodel.RequestViewModel;
import app.dorriro.auth.AuthEvents;
import app.norvatro.check.ResultForwarder;
import app.velrono.dialog.ProgressDialog;
import app.norvatro.model.OrderApiClient;
import app.velrono.model.VelronoDetail;
import app.velrono.model.PopInfo;
import app.shop.convert.ShoppingManager;
import app.http.result.HttpResult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;

import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;
import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;
import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

import java.util.List;
import java.util.regex.Pattern;

public class CyteLioManager implements AppLifecycler.AppLifecycleListener, CyteLioDialog.Listener, AppLifecycler.AppActivityListener, ProfanProdModel.Listener {

    /**
     * Created lazily on the first getInstance call and returned on every later call.
     */
    public static CyteLioManager instance;
    public AppLifecycler lifecycler;
    public ProfanProdModel prodModel;
    public OrderApiClient requestHandler;
    /**
     * Loading dialog opened by onError; dismissProgress closes it and sets this to null.
     */
    public Dialog progressDialog;
    /**
     * The single popup this manager owns. showDialog closes the old one before storing a new one,
     * and dismissDialog clears it only when it is given this same instance.
     */
    public Dialog currentDialog;
    /**
     * When false, onFirstActivityStarted and tryAutoCheck do nothing.
     */
    public boolean enabled;
    public boolean paused;
    public app.norvatro.check.CyteLioManager favoriteService;

    public static CyteLioManager getInstance() {
        if (instance == null) {
            instance = new CyteLioManager();
        }
        return instance;
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        if (enabled) {
            check();
        }
    }

    /**
     * Runs dismissAll first so a progress dialog, pending model work or request 110 from an
     * earlier check cannot outlive the new one. It then hands empty text to the model.
     */
    public void check() {
        dismissAll();

        ProfanProdModel theModel = prodModel;
        if (theModel != null) {
            theModel.pasteText("");
        }
    }

    @Override
    public void onImageClick(CyteLioDialog dialog) {
        // Each step of the chain tolerates null, so navigation happens only when the pop info has
        // a tips image with a non-empty link.
        PopInfo model = dialog == null ? null : dialog.model;
        ImageInfo tipsImage = model == null ? null : model.getTipsImage();
        String link = tipsImage == null ? null : tipsImage.getLink();
        if (!CommonUtils.isEmpty(link)) {
            RouteInterceptorRegistry router = RouteInterceptorRegistry.INSTANCE;
            router.chain.navigate(getActivity(), link);
        }
    }

    public final void dismissAll() {
        dismissProgress();

        ProfanProdModel theModel = prodModel;
        if (theModel != null && theModel.isPending()) {
            // The pending callback is removed only on API levels above P (28). cancelPending runs
            // on every level.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                theModel.removePendingCallback();
            }
            theModel.cancelPending();
        }

        RequestViewModel theRequestHandler = requestHandler;
        // 110 is the same request id that tryAutoCheck tests to decide whether a check is still
        // running.
        if (theRequestHandler != null && theRequestHandler.hasRequest(110)) {
            theRequestHandler.cancelRequest(110);
        }
    }

    @Override
    public void onCountdownEnd(CyteLioDialog dialog) {
        GoodsItem goods = dialog == null ? null : dialog.getProduct();
        // Only kind D products reload pop info here. The result goes through ResultForwarder to a
        // CyteLioResultCallback bound to this manager and this dialog.
        if (goods != null && goods.isKindD()) {
            app.norvatro.check.CyteLioManager service = getFavoriteService();
            CyteLioResultCallback callback = new CyteLioResultCallback(this, dialog);
            service.api.loadPopInfo("title_search_countdown", false, goods, new ResultForwarder(service, callback));
        }
    }

    public final app.norvatro.check.CyteLioManager getFavoriteService() {
        // Built once with the application instance and then reused by every kind D branch.
        if (favoriteService == null) {
            favoriteService = new app.norvatro.check.CyteLioManager(DofanApp.instance);
        }
        return favoriteService;
    }

    public final Activity getActivity() {
        return lifecycler == null ? null : lifecycler.activity;
    }

    public void tryAutoCheck() {
        if (enabled) {
            ProfanProdModel theModel = prodModel;
            // Counts as busy only when both the model and the handler exist and one of them has
            // work in flight. If either is null, fetchCheckResult is still called, and it returns
            // at once when requestHandler is null.
            boolean checking = theModel != null && requestHandler != null && (theModel.isPending() || requestHandler.hasRequest(110));
            if (!checking) {
                fetchCheckResult();
            }
        }
    }

    public final void fetchCheckResult() {
        // Does nothing unless requestHandler exists and the user is signed in.
        if (requestHandler != null && DofanApp.getConfigHelper().isLoggedIn()) {
            requestHandler.fetchOrderCheck(new VelronoOrderCallback(this));
        }
    }

    @Override
    public void onFavClick(CyteLioDialog dialog) {
        dismissDialog(dialog);

        GoodsItem product = dialog == null ? null : dialog.getProduct();
        ShoppingManager.getInstance().openProduct(getActivity(), product);
    }

    public final void notifyCheckText(String text) {
        ProfanProdModel theModel = prodModel;
        if (theModel != null) {
            // Type 2 is the type that onError always shows a loader for and that onResponse
            // reports with a toast.
            theModel.requestPopCheck(2, text);
        }
    }

    public final void dismissProgress() {
        // Any exception from dismiss is ignored. The field is cleared either way, so the next
        // onError starts with no stale reference.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        progressDialog = null;
    }

    @Override
    public void onError(int type, String text) {
        // Closes any earlier loader so at most one progress dialog is referenced.
        dismissProgress();

        // Type 2 always shows the loading dialog; other types only when the text matches a configured rule.
        boolean loadingSupport = type == 2;
        if (!loadingSupport) {
            Context context = DofanApp.appContext;
            // Creates the config holder on first use and loads the config only if it has not been
            // loaded yet.
            if (ServerConfigHolder.instance == null) {
                ServerConfigHolder.instance = new ServerConfigHolder(context);
            }
            ServerConfigStore holder = ServerConfigHolder.instance.store;
            ServerConfig config;
            if (holder == null) {
                config = null;
            } else {
                if (holder.config == null) {
                    holder.loadConfig();
                }
                config = holder.config;
            }
            List<String> rules = config == null ? null : config.getPromptLoadingRules();
            // Each rule is compiled as a regex and searched with find, so a partial match is
            // enough. For example, rule "^abc" on the text "abcdef" matches and the loader is
            // shown. A null rule or an invalid pattern counts as no match, and the first match
            // stops the loop.
            if (!CommonUtils.isEmpty(text) && !CommonUtils.isCollectionEmpty(rules)) {
                for (int i = 0; i < rules.size(); i++) {
                    String rule = CommonUtils.getListElementOrNull(rules, i);
                    boolean matched = false;
                    if (!CommonUtils.isEmpty(text) && !CommonUtils.isEmpty(rule)) {
                        try {
                            matched = Pattern.compile(rule).matcher(text).find();
                        } catch (Exception ignored) {
                        }
                        if (CommonUtils.debugEnabled) {
                            Log.d("testkkk", "text=" + text + ", regular =" + rule + ", result=" + matched);
                        }
                    }
                    if (matched) {
                        loadingSupport = true;
                        break;
                    }
                }
            }
        }
        if (loadingSupport) {
            try {
                // Back can cancel the loader, but a touch outside cannot. If show throws, the
                // field still holds the dialog, and dismissProgress clears it later because
                // isShowing is false.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showDialog(Dialog dialog) {
        // Closes the previous popup first, so passing null only clears the current one.
        dismissDialog(currentDialog);

        currentDialog = dialog;
        if (currentDialog != null && !currentDialog.isShowing()) {
            currentDialog.show();
        }
    }

    @Override
    public void onShareClick(CyteLioDialog dialog) {
        GoodsItem product = dialog == null ? null : dialog.getProduct();
        if (product == null) {
            return;
        }
        // Kind D and kind C products go to their auth flows and leave the dialog open. Any other
        // kind closes the dialog and then shares the product.
        if (product.isKindD()) {
            app.norvatro.check.CyteLioManager manager = getFavoriteService();
            manager.checkPddAuth(getActivity(), dialog);
            return;
        }
        if (product.isKindC()) {
            Activity activity = getActivity();
            VipAuthManager.INSTANCE.startAuthFlow(activity, 2, new CyteLioTask(this, dialog, product));
            return;
        }

        dismissDialog(dialog);

        ShoppingManager.getInstance().shareProduct(getActivity(), product);
    }

    @Override
    public boolean onCheckResult(int textType, PopInfo info) {
        // Types 1, 3 and 5 set visible even when the activity is destroyed and no dialog is built.
        // Any other type, or null info, leaves visible false.
        dismissProgress();

        boolean visible = false;

        if (info != null) {
            int popType = info.getPopType();
            switch (popType) {
                case 1: {
                    Activity activity = getActivity();
                    if (!CommonUtils.isActivityDestroyed(activity)) {
                        CyteLioDialog dialog = new CyteLioDialog(activity);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.model = info;
                        dialog.setListener(this);
                        showDialog(dialog);
                    }

                    GoodsItem goods = info.getGoods();
                    // The rebate reminder is saved and the favorites-changed event is posted even
                    // when the dialog could not be shown.
                    if (goods != null && goods.isKindD()) {
                        app.norvatro.check.CyteLioManager manager = getFavoriteService();
                        manager.saveRebateReminder(goods);

                        AuthEvents.instance.postFavoritesChanged();
                    }
                    visible = true;
                } break;
                case 3: {
                    Activity activity = getActivity();
                    if (!CommonUtils.isActivityDestroyed(activity)) {
                        CommonDialog dialog = new CommonDialog(activity);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.title = info.getPopTitle();
                        dialog.message = info.getPopBtnText();
                        showDialog(dialog);
                    }
                    visible = true;
                } break;
                case 5: {
                    Activity activity = getActivity();
                    if (!CommonUtils.isActivityDestroyed(activity)) {
                        CyteLioPddAuthDialog dialog = new CyteLioPddAuthDialog(activity);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.title = info.getPopTitle();
                        dialog.buttonText = info.getPopBtnText();
                        dialog.listener = new CyteLioPddAuthListener(this, textType, info);
                        showDialog(dialog);
                    }
                    visible = true;
                } break;
            }
        }

        // When nothing is shown for text type 1, the code falls back to the order check. Type 2
        // does not fall back.
        if (!visible && textType == 1) {
            fetchCheckResult();
        }

        return visible;
    }

    @Override
    public void onResponse(int textType, HttpResult result) {
        dismissProgress();

        // Only type 2 shows a toast. A body that is empty after trimming is replaced with the
        // fixed retry message.
        if (textType == 2 && result != null) {
            String msg = CommonUtils.trimOrEmpty(result.body);
            msg = CommonUtils.defaultIfEmpty(msg, "查询失败，请重试");
            CommonUtils.showToast(getActivity(), msg, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onBuyClick(CyteLioDialog dialog) {
        GoodsItem product = dialog == null ? null : dialog.getProduct();
        if (product == null) {
            return;
        }
        // Kind D products check auth status through the favorite service and keep the dialog open.
        // Other products close it and open the product page.
        if (product.isKindD()) {
            app.norvatro.check.CyteLioManager manager = getFavoriteService();
            manager.loadAuthStatus(getActivity(), dialog);
            return;
        }

        dismissDialog(dialog);

        ShoppingManager.getInstance().openProduct(getActivity(), product);
    }

    public final void showVelronoDialog(VelronoDetail detail) {
        // Shows nothing if the detail is null, its amount is empty, or the activity is destroyed.
        if (detail != null && !CommonUtils.isEmpty(detail.getVelronoAmount())) {
            VelronoCheckDialogListener listener = new VelronoCheckDialogListener(this, detail);
            Activity activity = getActivity();
            if (!CommonUtils.isActivityDestroyed(activity)) {
                VelronoCheckDialog dialog = new VelronoCheckDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.model = detail;
                dialog.listener = listener;
                showDialog(dialog);
            }
        }
    }

    public final void dismissDialog(Dialog dialog) {
        // The identity check stops a callback from an older dialog from closing the newer current
        // one.
        if (dialog != null && currentDialog == dialog) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            currentDialog = null;
        }
    }

    @Override
    public void onLastActivityDestroyed() {

    }

    @Override
    public void onActivityStateChanged(Activity activity, boolean wasInBackground) {

    }

    @Override
    public void onFirstActivityCreated() {

    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void onRefresh(CyteLioDialog dialog) {

    }

}
