/*
 * Runs the dialog flows around a goods pop: auth checks, pop-text checks, favoriting and calendar
 * rebate reminders, all sending requests through the one PddAuthApi held in api. Most entry points
 * read the dialog's PopInfo model or product and return early when the activity is destroyed or
 * that data is missing. Requests started here with codes 1, 2 and 113 first cancel any pending
 * request with the same code, so a newer call replaces an older one. Replies go to handler objects
 * that receive this manager and carry the flow on.
 */
package app.norvatro.check;

import app.api.ApiRequests;
import app.calendar.CalendarEventData;
import app.calendar.CalendarReminderManager;
import app.common.CommonUtils;
import app.velrono.model.PopInfo;
import app.http.HttpRequest;
import app.model.goods.GoodsItem;
import app.cytelio.callback.FavoriteAddCallback;
import app.cytelio.callback.FavoriteRestartCallback;
import app.cytelio.callback.PopCheckCallback;
import app.norvatro.check.data.AuthLinkInfo;
import app.norvatro.check.data.PddAuthStatus;
import app.norvatro.check.data.PriceCompareResult;
import app.shop.convert.ShoppingManager;
import app.waimai.home.RequestKeyFactory;

import android.app.Activity;
import android.content.Context;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioManager {
    /**
     * All requests started by this class go through this helper, so codes 1, 2 and 113 are shared
     * by every method here.
     */
    public PddAuthApi api;

    public CyteLioManager(Context context)
    {
    	super();
    	this.api = new PddAuthApi(context);
    }

    /**
     * A null dialog ends in the same early return as a dialog without a model.
     */
    public void checkPddAuth(Activity act, CyteLioDialog dlg)
    {
    	PopInfo popInfo = dlg == null ? null : dlg.model;
    	if (CommonUtils.isActivityDestroyed(act) || (popInfo == null)) {return;}
    	// The check is not started directly; it runs through ensureLogin (login first when needed) with a CyteLioRunner.
    	DofanApp.getConfigHelper().ensureLogin(act, new CyteLioRunner(this, popInfo, act, dlg));
    }

    /**
     * Same guards as checkPddAuth, but ensureLogin is given a CyteLioRetryRunner instead.
     */
    public void loadAuthStatus(Activity act, CyteLioDialog dlg)
    {
    	PopInfo popInfo = dlg == null ? null : dlg.model;
    	if (CommonUtils.isActivityDestroyed(act) || (popInfo == null)) {return;}
    	DofanApp.getConfigHelper().ensureLogin(act, new CyteLioRetryRunner(this, popInfo, act, dlg));
    }

    /**
     * The status reply goes to BuyStatusCheckHandler together with blk; api.checkPddAuth reuses
     * code 113, so it cancels a pending fetchWithCode request.
     */
    public final void checkAuthType(Activity act, int authType, Runnable blk)
    {
    	if (CommonUtils.isActivityDestroyed(act)) {return;}
    	MstRunnable<PddAuthStatus> handler = new BuyStatusCheckHandler(this, blk, authType, act);
		this.api.checkPddAuth(authType, handler);
    }

    public final void fetchWithCode(int code, Activity act, Runnable blk)
    {
    	if (CommonUtils.isActivityDestroyed(act)) {return;}
    	MstRunnable<AuthLinkInfo> handler = new LoginAndCheckHandler(this, act, code, blk);
    	// Code 113 is also used by PddAuthApi.checkPddAuth, so this cancels that check's pending
    	// request too.
    	this.api.cancelRequest(113);
    	this.api.startRequest(113, RequestKeyFactory.createRequest(code), new AuthLinkCallback(this.api, handler));
    }

    /**
     * dlg must be non-null because getProduct is called on it without a check; the dialog is
     * dismissed before sharing.
     */
    public final void showLinkDialog(Activity act, CyteLioDialog dlg)
	{
		CommonUtils.dismissDialog(dlg);
		GoodsItem productInfo = dlg.getProduct();
		ShoppingManager.getInstance().shareProduct(act, productInfo);
	}

    public final void checkGoodsPop(Activity act, CyteLioDialog dlg)
    {
    	PopInfo popInfo = dlg == null ? null : dlg.model;
    	GoodsItem goods = popInfo == null ? null : popInfo.getGoods();
		// Continues only while the dialog is still showing and carries both a PopInfo and its
		// goods.
		if (CommonUtils.isActivityDestroyed(act) || !CommonUtils.isDialogShowing(dlg) || (popInfo == null) || (goods == null)) {return;}
    	CyteLioResultHandler handler = new CyteLioResultHandler(this, dlg, act);
    	// 无弹窗文本时直接加载，否则先提交文本检查
    	if (CommonUtils.isEmpty(popInfo.getHint())) {
    		GoodsItem goods2 = popInfo.getGoods();
    		// Results pass through ResultForwarder to the same CyteLioResultHandler used by the
    		// text branch.
    		this.api.loadPopInfo("auth_completed", true, goods2, new ResultForwarder(this, handler));
    	} else {
            String popText = popInfo.getHint();
            NullSafeResultForwarder forwarder = new NullSafeResultForwarder(this, handler);
            // Within this class code 2 is used only here, so a new text check replaces one still
            // pending.
            this.api.cancelRequest(2);
            HttpRequest params = ApiRequests.buildRequest("api/shopping/goods_pop_check");
            params.addParam("pop_txt", (Object) popText);
            params.isPost = true;
    		this.api.startRequest(2, params, new PopCheckCallback(this.api, forwarder, popText));
    	}
	}

    /**
     * Builds a five-minute calendar event at compareResult's start time and hands it to the shared
     * CalendarReminderManager, which reports through onInsertCompleted; compareResult must be
     * non-null, and one without a compare starts at 0.
     */
    public final void showRebateReminder(Activity activity, GoodsItem goodsItem, PriceCompareResult compareResult, ResultRunnable<Boolean> onInsertCompleted) {
        if (goodsItem == null || CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        CalendarEventData calendarEventData = new CalendarEventData();
        calendarEventData.itemId = goodsItem.getItemId();
        calendarEventData.mallCode = goodsItem.getMallCode();
        calendarEventData.title = "乐购App - 拼多多购买返利提醒";
        calendarEventData.description = String.format("您在乐购App中收藏的拼多多商品可以返利了，商品：%s", goodsItem.getTitle());
        calendarEventData.startTime = compareResult.getStartMillis();
        // End is start plus 300,000 ms; a start of 1,700,000,000,000 gives an end of
        // 1,700,000,300,000.
        calendarEventData.endTime = calendarEventData.startTime + 5 * 60 * 1000L;
        Context context = DofanApp.appContext;
        // The shared instance is created lazily with the application context, not the activity.
        if (CalendarReminderManager.instance == null) {
            CalendarReminderManager.instance = new CalendarReminderManager(context);
        }
        CalendarReminderManager.instance.addReminder(activity, calendarEventData, onInsertCompleted);
    }

    public static void runRebateReminder(CyteLioManager manager, Activity activity, GoodsItem goodsItem, PriceCompareResult compareResult, ResultRunnable<Boolean> onInsertCompleted) {
        manager.showRebateReminder(activity, goodsItem, compareResult, onInsertCompleted);
    }

    /**
     * The goods no longer have a valid compare: the dialog closes and the product opens, as in
     * toggleFavorite.
     */
    public static void onCompareUnavailable(CyteLioManager manager, Activity act, CyteLioDialog dlg) {
        // A null dlg leaves goodsItem null, so no product is opened.
        GoodsItem goodsItem = dlg == null ? null : dlg.getProduct();
        CommonUtils.dismissDialog(dlg);
        if (!CommonUtils.isActivityDestroyed(act) && goodsItem != null) {
            ShoppingManager.getInstance().openProduct(act, goodsItem);
        }
    }

    /**
     * Saves only the item id and mall code, with no title, description or time, and adds the event
     * through the calendar helper only when that helper is enabled; it needs no activity and
     * reports nothing back.
     */
    public void saveRebateReminder(GoodsItem goodsItem) {
        if (goodsItem == null) {
            return;
        }
        CalendarEventData calendarEventData = new CalendarEventData();
        calendarEventData.itemId = goodsItem.getItemId();
        calendarEventData.mallCode = goodsItem.getMallCode();
        Context context = DofanApp.appContext;
        if (CalendarReminderManager.instance == null) {
            CalendarReminderManager.instance = new CalendarReminderManager(context);
        }
        CalendarReminderManager calendarReminderManager = CalendarReminderManager.instance;
        if (calendarReminderManager.getCalendarHelper().isEnabled()) {
            calendarReminderManager.getCalendarHelper().addEvent(calendarEventData);
        }
    }

    /**
     * A compare that is no longer valid opens the product; a collected compare restarts its
     * favorite by fid; otherwise a new favorite is added. Both requests use code 1, so a second
     * call cancels the first one's pending request.
     */
    public final void toggleFavorite(Activity act, CyteLioDialog dlg) {
        GoodsItem goodsItem = dlg == null ? null : dlg.getProduct();
        if (CommonUtils.isActivityDestroyed(act) || goodsItem == null) {
            return;
        }
        if (!goodsItem.isCompareCpValid()) {
            CommonUtils.dismissDialog(dlg);
            // 打开商品
            ShoppingManager.getInstance().openProduct(act, goodsItem);
            return;
        }
        if (goodsItem.isCompareCollected()) {
            // 已收藏的返利商品，重新开始收藏
            CyteLioDataHandlerAlt favoriteDataHandlerAlt = new CyteLioDataHandlerAlt(this, dlg);
            ReminderTimeToastHandlerAlt reminderTimeToastHandler = new ReminderTimeToastHandlerAlt(this, dlg, act);
            if(!CommonUtils.isActivityDestroyed(act)) {
                String fid = goodsItem.getCompareFid();
                // ReminderFailureHandler wraps FavoriteSuccessHandlerAlt, which holds the data and
                // toast handlers built above.
                ReminderFailureHandler handler = new ReminderFailureHandler(this, new FavoriteSuccessHandlerAlt(this, favoriteDataHandlerAlt, goodsItem, act, reminderTimeToastHandler), act);
                this.api.cancelRequest(1);
                HttpRequest params = ApiRequests.buildRequest("api/favorites/restart");
                params.addParam("fid", fid);
                this.api.startRequest(1, params, new FavoriteRestartCallback(this.api, handler));
            }
        } else {
            // 普通商品，开始收藏
            CyteLioDataHandler favoriteDataHandler = new CyteLioDataHandler(this, dlg);
            ReminderTimeToastHandler reminderTimeToastHandler = new ReminderTimeToastHandler(this, dlg, act);
            if(!CommonUtils.isActivityDestroyed(act)) {
                // Same wrapping as the restart branch, using the non-Alt handler types.
                FavoriteFailureHandler handler = new FavoriteFailureHandler(this, new FavoriteSuccessHandler(this, favoriteDataHandler, goodsItem, act, reminderTimeToastHandler), act);
                this.api.cancelRequest(1);
                HttpRequest params = ApiRequests.buildRequest("api/favorites/add");
                params.addParam("mall_id", String.valueOf(goodsItem.getMallCode()));
                params.addParam("goods_id", goodsItem.getItemId());
                params.addParam("goods_sign", goodsItem.getGoodsSign());
                params.addParam("goods_url", goodsItem.getGoodsUrl());
                this.api.startRequest(1, params, new FavoriteAddCallback(this.api, handler));
            }
        }
    }
}
