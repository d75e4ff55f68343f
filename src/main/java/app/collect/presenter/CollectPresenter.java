/*
 * Runs the favorites screen. loadList fetches pages through CollectController under request id
 * 112, sends the controller's cursor as last_id, and ListLoadRunnable renders the result. Removing
 * a favorite runs through confirmCancel, RunOnConfirmListener, ConfirmCancelRunnable,
 * cancelCollect and then CancelFavoriteRunnable. Item clicks, countdowns and dialog events call
 * loadPopInfo on the lazily built CyteLioManager's api, passing a scene string and a
 * ResultForwarder that wraps the runnable which opens or updates the dialog or row.
 */
package app.collect.presenter;

import app.dorriro.auth.AuthEvents;
import app.api.ApiRequests;
import app.collect.model.CollectController;
import app.collect.model.FavoriteListCallback;
import app.common.CommonUtils;
import app.velrono.model.PopInfo;
import app.http.HttpRequest;
import app.model.goods.GoodsItem;
import app.model.image.ImageInfo;
import app.mvp.controller.BaseController;
import app.norvatro.check.CyteLioManager;
import app.norvatro.check.ResultForwarder;
import app.recycler.item.RecyclerItem;
import app.route.RouteInterceptorRegistry;
import app.shop.convert.ShoppingManager;
import app.ui.dialog.CommonDialog;
import app.util.StringUtils;
import app.viewmodel.RequestViewModel;

import android.util.Log;

import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;
import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;

/**
 * Presenter for the favorites screen. It loads pages of favorites, confirms removals and drives
 * the product check dialog through one lazily created CyteLioManager.
 */
public class CollectPresenter extends BaseController<UserCollectActivity, CollectController> implements DofanListing.Listener, CyteLioDialog.Listener {
    /**
     * Stays null until getCollectController first runs; onDestroy checks it.
     */
    public CyteLioManager cyteLioManager;

    public CollectPresenter(UserCollectActivity view) {
        this.view = view;
        // The activity serves as the controller's Context.
        model = new CollectController(view);
    }

    public void confirmCancel(RecyclerItem item) {
        // The cast assumes the row data is a GoodsItem; a null row or null data shows no dialog.
        GoodsItem goodsItem = item == null ? null : (GoodsItem)item.data;
        if (goodsItem == null) {
            return;
        }

        ConfirmCancelRunnable confirmCancelRunnable = new ConfirmCancelRunnable(this, goodsItem);
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.title = "确定取消收藏？";
        dialog.message = "确定";
        // The cancel request is sent only when the dialog button is clicked; closing the dialog by
        // touching outside sends nothing.
        dialog.listener = new RunOnConfirmListener(this, confirmCancelRunnable);
        dialog.show();
    }

    public void startCountdown(RecyclerItem item) {
        GoodsItem goodsItem = item == null ? null : (GoodsItem)item.data;
        if(goodsItem == null){
            return;
        }

        if(CommonUtils.debugEnabled) {
            // Logs the milliseconds left; an end time 10000 ms after the current time prints
            // 10000.
            Log.d(getTagName(), StringUtils.newBuilder("onCompareCountdownTimer controller left time = ").append((goodsItem.getCompareEndTime() - System.currentTimeMillis())).append(", title=").append(goodsItem.getTitle()).toString());
        }

        CyteLioManager controller = getCollectController();
        CountdownFinishRunnable onSuccess = new CountdownFinishRunnable(this);
        // The returned goods replace this row through CountdownFinishRunnable.
        controller.api.loadPopInfo("list_countdown", true, goodsItem, new ResultForwarder(controller, onSuccess));
    }

    public void onItemClick(RecyclerItem item) {
        GoodsItem goodsItem = item == null ? null : (GoodsItem)item.data;
        // Items whose isApiStatusOk is false ignore the click.
        if(goodsItem == null || !goodsItem.isApiStatusOk()){
            return;
        }

        CyteLioManager controller = getCollectController();
        ShowCheckDialogRunnable listModelRunnable = new ShowCheckDialogRunnable(this);
        // The result opens a new check dialog through ShowCheckDialogRunnable.
        controller.api.loadPopInfo("list_click", false, goodsItem, new ResultForwarder(controller, listModelRunnable));
    }

    @Override
    public void onPause() {
        // The favorites-changed event is posted only when the view is no longer running at pause
        // time.
        if(!isViewRunning()){
            AuthEvents.instance.postFavoritesChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cyteLioManager is created on first use, so it may still be null here.
        if(cyteLioManager != null){
            // Clears the dialog request model so its pending requests are released with the
            // screen.
            RequestViewModel api = cyteLioManager.api;
            if(api != null) {
                api.onClear();
            }
        }
    }

    // region com.renbetix.doufan.comp.norvatro.view.CyteLioDialog.Listener
    @Override
    public void onFavClick(CyteLioDialog dialog) {
        // The dialog is dismissed before the product opens; a null dialog passes a null item to
        // openProduct.
        CommonUtils.dismissDialog(dialog);
        GoodsItem item = dialog == null ? null : dialog.getProduct();
        ShoppingManager.getInstance().openProduct(getActivity(), item);
    }

    @Override
    public void onCreate() {
        // Once the view is created, attaches this presenter as the listing listener and loads
        // page 1 with the loading state shown.
        view.getListing().listener = this;
        view.getListing().finishLoading();
        loadList(1, true);
    }

    @Override
    public void onStart(){
        // Reloads page 1 without the loading state. When it follows onCreate, the
        // cancelRequest(112) in loadList drops the earlier request, so only one list request is
        // active.
        view.getListing().finishLoading();
        loadList(1, false);
    }

    /**
     * Creates the manager on first use and reuses it for all later dialog and countdown calls.
     */
    public final CyteLioManager getCollectController(){
        if(cyteLioManager == null){
            cyteLioManager = new CyteLioManager(getActivity());
        }
        return cyteLioManager;
    }

    @Override
    public void onShareClick(CyteLioDialog dialog) {
        CyteLioManager controller = getCollectController();
        controller.checkPddAuth(getActivity(), dialog);
    }

    @Override
    public void onCountdownEnd(CyteLioDialog dialog) {
        // A null dialog sends a null product; CollectPopCountdownRunnable applies the result only
        // if the dialog is still showing.
        GoodsItem goodsItem = dialog == null ? null : dialog.getProduct();
        CyteLioManager controller = getCollectController();
        CollectPopCountdownRunnable onSuccess = new CollectPopCountdownRunnable(this, dialog);
        controller.api.loadPopInfo("collect_pop_countdown", false, goodsItem, new ResultForwarder(controller, onSuccess));
    }

    @Override
    public void onRefresh(CyteLioDialog dialog) {
        GoodsItem current = dialog == null ? null : dialog.getProduct();
        // Pushes the dialog's current product back into its list row.
        view.updateItem(current);
    }

    @Override
    public void onImageClick(CyteLioDialog dialog) {
        // Each step tolerates null, so a missing model, image or link passes a null link to
        // navigate.
        PopInfo model = dialog == null ? null : dialog.model;
        ImageInfo tipsImage = model == null ? null : model.getTipsImage();
        String link = tipsImage == null ? null : tipsImage.getLink();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), link);
    }

    @Override
    public void onBuyClick(CyteLioDialog dialog) {
        CyteLioManager cyteLioManager = getCollectController();
        cyteLioManager.loadAuthStatus(getActivity(), dialog);
    }
    //endregion

    // region dofan.listing listener
    @Override
    public boolean onLoadMore(boolean reTry) {
        // The listing supplies the page number, and true is returned every time.
        int nextPage = view.getListing().getNextPage();
        loadList(nextPage, false);
        return true;
    }

    /**
     * reloadMode is the page number, and 1 means the first page. For page 1, last_id is "0"; for
     * page 3 with a cursor fid of "x", last_id is "x", and 20 records are requested.
     */
    public final void loadList(int reloadMode, boolean showEmpty) {
        view.getListing().getPageSize();
        CollectController controller = model;
        ListLoadRunnable listRunnable = new ListLoadRunnable(this, reloadMode, showEmpty);
        // 112 is the request id of the favorites list
        controller.cancelRequest(112);
        GoodsItem last = controller.item;
        // For page 1, or when no cursor item is held yet, last_id is "0".
        String lastId = (reloadMode == 1 || last == null) ? "0" : last.getCompareFid();
        HttpRequest request = ApiRequests.buildPagedRequest("api/favorites/query_list", reloadMode, 20);
        // Caching is off so each page reflects the current favorites.
        request.cacheEnabled = false;
        request.addParam("last_id", lastId);
        controller.startRequest(112, request, new FavoriteListCallback(controller, listRunnable));
    }
    //endregion
}
