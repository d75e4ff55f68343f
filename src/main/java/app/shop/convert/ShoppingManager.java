/*
 * Drives the shop and takeout conversion flows from the UI. The open, fetch and share methods wrap
 * their next step in a Runnable that the login check runs, and those steps call the shared
 * ConvertApi, show a CommonDialog or ElemeChoiceDialog, and act on the reply. In the ads-link flow
 * the ShareInfo reply passes through showPromptThenRun, which may show a tip dialog, and then
 * tryOpenTarget, which falls back from app links to a mini program, a web page and finally the
 * clipboard. The api field stays null until initApi is called, so that call must come before any
 * request step.
 */
package app.shop.convert;

import app.dorriro.auth.AuthBindCallback;
import app.dorriro.auth.AuthManager;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.model.ShareType;
import app.model.goods.GoodsItem;
import app.model.tip.TipAlertInfo;
import app.share.data.ShareImageInfo;
import app.share.data.ShareInfo;
import app.shop.convert.api.ConvertApi;
import app.shop.convert.api.ConvertResultCallback;
import app.ui.dialog.CommonDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.buy.manager.dialog.ElemeChoiceDialog;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;
import com.renbetix.doufan.comp.web.WebActivity;

public class ShoppingManager {
    /**
     * Set by getInstance on its first call while null, and reused after that.
     */
    public static ShoppingManager instance;

    public static ShoppingManager getInstance() {
        if (instance == null) {
            instance = new ShoppingManager();
        }
        return instance;
    }

    /**
     * Null until initApi runs; convertAdsLink and the Meituan request runnables read it, so
     * initApi has to be called before them.
     */
    public ConvertApi api;

    /**
     * Static entry used by ConvertResultListener; it only forwards to showPromptThenRun on the
     * given manager.
     */
    public static void handleResult(ShoppingManager manager, Activity activity, ShareInfo result, Runnable runnable) {
        manager.showPromptThenRun(activity, result, runnable);
    }

    public void initApi(Context context) {
        this.api = new ConvertApi(context);
    }


    /**
     * 登录后提示领取红包，再转换商城链接
     */
    public void openMeituanRedPacket(Activity activity) {
        // Chain: login, red packet dialog, then convertMall for ShareType.MEITUAN.
        AuthManager authManager = AuthManager.getInstance(activity);
        authManager.ensureLogin(activity, new CheckConvertRunnable(this, activity));
    }

    public void openElemeCoupon(Activity activity) {

        AuthManager authManager = AuthManager.getInstance(activity);
        authManager.ensureLogin(activity, new ConvertStartRunnable(this,activity) );
    }


    public void fetchMeituanShare(Activity activity, MstSimpleRunnable<ShareImageInfo> runnable) {

        AuthManager authManager = AuthManager.getInstance(activity);
        authManager.ensureLogin(activity, new MeituanShareConvertRunnable(this, runnable));
    }

    public void fetchElemeShare(Activity activity, MstSimpleRunnable<ShareImageInfo> runnable) {
        AuthManager authManager = AuthManager.getInstance(activity);
        authManager.ensureLogin(activity, new DeferredRequestRunnable(this, runnable));
    }

    public void openProduct(Activity activity, GoodsItem item) {
        if (item == null) return;
        AuthManager authManager = AuthManager.getInstance(activity);
        // A null item returns before any login prompt; otherwise the precheck runnable gets the
        // item once login is ensured.
        authManager.ensureLogin(activity, new ConvertPrecheckRunnable(this, activity, item));
    }

    public void shareProduct(Activity activity, GoodsItem item) {
        // A null item does nothing; otherwise ShareCheckRunnable runs once signed in.
        if (item == null) return;
        // Login here goes through DofanApp's config helper rather than AuthManager, unlike the
        // other flows in this class.
        DofanApp.getConfigHelper().ensureLogin(activity, new ShareCheckRunnable(this, activity, item));

    }

    /**
     * 通过广告url，获取跳转链接
     */
    public void convertAdsLink(Activity activity, String adsUrl) {
        // No login check in this flow. The callbacks are nested so that ConvertCallback's success
        // hands the ShareInfo to ConvertResultListener, which leads through handleResult to
        // tryOpenTarget.
        ConvertResultListener runnable = new ConvertResultListener(ShoppingManager.this, activity);
        ConvertApi api = this.api;
        ConvertCallback callback = new ConvertCallback(ShoppingManager.this, runnable, activity);
        // The same id is passed to cancelRequest and startRequest, so a repeated call targets the
        // earlier ads-convert request first.
        api.cancelRequest(111);
        HttpRequest request = ApiRequests.buildRequest("api/shopping/ads_convert");
        // A null adsUrl is sent as an empty link parameter rather than left out.
        request.addParam("link", adsUrl == null ? "" : adsUrl);
        request.cacheable = false;
        api.startRequest(111, request, new ConvertResultCallback(api, callback));
    }


    public final void showRedPacketDialog(Activity activity, Runnable onConfirm) {
        // A destroyed activity gets no dialog and onConfirm is dropped, so the red-packet flow
        // ends without any message.
        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        // Back and outside touch may cancel this dialog; onConfirm is wired only to the confirm
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.title = "注意：支付时使用通过示例App领取的美团红包，才可以返利";
        dialog.message = "去领红包";
        dialog.listener = new DialogConfirmListener(ShoppingManager.this, onConfirm);
        dialog.show();
    }

    /**
     * 展示提示对话框，并在关闭后执行任务
     */
    public final void showPromptThenRun(final Activity activity, ShareInfo result, final Runnable onRunnable) {
        // Stops when the activity is gone or there is no result; onRunnable is then not run, so
        // the flow ends here.
        if (CommonUtils.isActivityDestroyed(activity) || result == null) {
            return;
        }
        TipAlertInfo alert = result.getTipAlertInfo();
        // With no tip text the dialog is skipped and onRunnable runs at once; for example, a reply
        // whose tip alert is null goes straight on to tryOpenTarget in the ads flow.
        if (alert == null || CommonUtils.isEmpty(alert.getContentText())) {
            if (onRunnable != null) {
                onRunnable.run();
            }
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        // Unlike the red-packet dialog, this one cannot be cancelled by back or an outside touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.title = alert.getContentText();
        dialog.message = alert.getButtonText();
        dialog.listener = new DismissThenRunListener(ShoppingManager.this, onRunnable);
        dialog.show();
    }

    /**
     * 弹出对话框，供用户选择
     */
    public final void showChoiceDialog(Activity activity, ShareInfo info, MstRunnable<String> listener) {
        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        ElemeChoiceDialog dialog = new ElemeChoiceDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.choiceData = info;
        // The caller's listener is wrapped in ChoiceDialogListener; DialogChoiceClickListener
        // later calls dialog.listener with the chosen button's link.
        dialog.listener = new ChoiceDialogListener(ShoppingManager.this, listener);
        dialog.show();
    }

    /**
     * 需要淘宝登录的话，必须要求登录
     */
    public final void checkAndRun(Activity activity, GoodsItem product, Runnable runnable) {
        // Only ShareType.TAOBAO needs the bind check; a null product or any other mall runs runnable
        // directly.
        if (product != null && product.getMallCode() == ShareType.TAOBAO) {
            // For a Taobao product the runnable is wrapped and handed to checkAuth through
            // AuthBindCallback, so it is not run directly here and its start depends on that auth
            // callback.
            AuthManager authManager = AuthManager.getInstance(activity);
            RunnableWrapper wrapper = new RunnableWrapper(ShoppingManager.this, runnable);
            authManager.client.checkAuth(new AuthBindCallback(authManager, wrapper, activity));
        } else {
            if (runnable != null)
                runnable.run();
        }
    }

    /**
     * 依次尝试app链接、小程序、网页和复制口令打开目标
     */
    public final boolean tryOpenTarget(Activity context, ShareInfo data) {
        // Order: Dorriro or app links, mini program, web page, then copy the share text. Returns
        // true at the first handled step, false if none applies.
        if (CommonUtils.isActivityDestroyed(context) || data == null) {
            return false;
        }
        boolean jumped = false;
        // For ShareType.TAOBAO with a web link, Dorriro opens it and the app links are never tried.
        if (data.getMallCode() == ShareType.TAOBAO && !CommonUtils.isEmpty(data.getWebLink())) {// 阿里系
            // jumped is set to true without checking any result from openUrl, so a Taobao web link
            // always counts as handled and the later steps are skipped.
            DorriroManager.getInstance().openUrl(context, data.getWebLink());
            jumped = true;
        } else {// 其他
            // app链接
            jumped = CommonUtils.openUrl(context, data.getAppLink());
            // app链接2
            if (!jumped) {
                // The second and third app links are tried only after the earlier ones failed and
                // only when non-empty, while the first link goes to openUrl even when empty,
                // leaving openUrl's own result to decide.
                String appLink2 = data.getAppLink2();
                if (!CommonUtils.isEmpty(appLink2) && CommonUtils.openUrl(context, appLink2)) {
                    jumped = true;
                }
            }
            // app链接3
            if (!jumped) {
                String appLink3 = data.getAppLink3();
                if (!CommonUtils.isEmpty(appLink3) && CommonUtils.openUrl(context, appLink3)) {
                    jumped = true;
                }
            }
        }
        if (jumped) {
            return true;
        }
        String miniApp = data.getWxMiniapp();
        if (!CommonUtils.isEmpty(miniApp)) {
            Uri uri = Uri.parse(miniApp);
            String id = uri.getQueryParameter("id");
            String route = uri.getQueryParameter("route");
            jumped = CommonUtils.openMiniProgram(context, id, route);
        }
        if (jumped) {
            return true;
        }
        // Reached only when no app link and no mini program opened; a non-empty web link then
        // counts as handled whichever way it opens.
        String url = data.getWebLink();
        if (!CommonUtils.isEmpty(url)) {
            if (data.getMallCode() == ShareType.TAOBAO) {
                DorriroManager.getInstance().openUrl(context, url);
            } else {
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
            jumped = true;
        }
        if (jumped) {
            return true;
        }
        // Last fallback: the share text is copied to the clipboard and any share toast is shown.
        // For example, with no links, no mini program and share text abc, abc is copied and the
        // method returns true.
        String cpl = data.getShareText();
        if (!CommonUtils.isEmpty(cpl)) {
            CommonUtils.copyToClipboard(context, cpl);
            String toast = data.getShareToast();
            if (!CommonUtils.isEmpty(toast)) {
                CommonUtils.showCenterToast(context, toast);
            }
            jumped = true;
        }
        // False means every step was empty or failed, for example when all links and the share
        // text are empty.
        return jumped;
    }


}
