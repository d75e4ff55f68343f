/*
 * Controller of the withdraw screen, owning the CashoutRequester model and a handler that polls
 * the account status. Creating the screen loads the cashout info once. After that, scheduleCheck
 * keeps at most one pending status check (message 11); the runnables re-arm it while the server
 * asks for auto refresh, and onDestroy clears it. realAuth and showError are shared by the
 * verification and cashout callbacks.
 */
package app.withdraw;

import app.http.HttpRequest;

import android.os.Handler;
import android.view.Gravity;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.mvp.controller.BaseController;
import app.mvp.model.MessageHolder;
import app.tixian.cashout.CashoutRequester;
import app.tixian.cashout.EmptyResultCallback;
import app.tixian.cashout.model.BalanceInfo;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

/**
 * 当前用户提现控制器
 */
public class WithdrawPresenter extends BaseController<MyTixianActivity, CashoutRequester> {

    /**
     * Created with the no-argument Handler constructor during field initialisation, so it is bound
     * to the looper of the thread that constructs the presenter.
     */
    public Handler handler = new WithdrawHandler(this);

    public WithdrawPresenter(MyTixianActivity view) {
        super(view, new CashoutRequester(view));
    }

    /**
     * Example: with msg null or empty text and a non-empty fallback, the fallback is shown; if the
     * fallback is also empty, no toast appears.
     */
    public final void showError(MessageHolder msg, String nullElseText) {
        String text = msg == null ? "" : msg.text;
        if (CommonUtils.isEmpty(text)) {
            text = nullElseText;
        }
        if (!CommonUtils.isEmpty(text)) {
            CommonUtils.showToast(getActivity(), text, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Drops any pending status check (message 11) when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(11);
        }
    }

    @Override
    public void onCreate() {
        CashoutRequester model = this.model;
        model.requestCashoutInfo(new WithdrawInfoRunnable(this));
    }

    public static void realAuth(WithdrawPresenter presenter, String name, String idCard, String phone, Runnable onSuccess) {
        CashoutRequester model = presenter.model;
        RealAuthRunnable runnable = new RealAuthRunnable(presenter, onSuccess);
        // A busy model drops the request without a callback, so onSuccess never runs and the
        // calling dialog stays open.
        if (!model.isRequesting()) {
            HttpRequest request = ApiRequests.buildRequest("api/accounts/realauth");
            request.showLoading = true;
            request.put("agreement", Boolean.valueOf(true));
            request.put("realname", (Object) name);
            request.put("idcard", (Object) idCard);
            request.put("phone", (Object) phone);
            model.startRequest(110, request, new EmptyResultCallback(model, runnable));
        }
    }

    public final void showSuccessDialog(BalanceInfo source) {
        //判断是否需要显示评论
        boolean showed = DofanApp.getAppHelper().prefs.getBoolean("alert_comment_showed", false);
        // The comment prompt is offered until the flag is stored. This method only reads the flag;
        // WithdrawSuccessListener writes it when the action button is used.
        boolean shouldShowComment = !showed;
        MyTixianActivity view = this.view;
        view.showSucDialog(source, shouldShowComment, new WithdrawSuccessListener(this, shouldShowComment));
    }

    public static void scheduleCheck(WithdrawPresenter presenter, long delay) {
        // 检查提现状态
        Handler handler = presenter.handler;
        // Removing first keeps at most one pending check, so repeated calls reset the delay
        // instead of stacking polls. A delay of zero or less sends the message at once.
        handler.removeMessages(11);
        if (delay > 0L) {
            handler.sendEmptyMessageDelayed(11, delay);
        } else {
            handler.sendEmptyMessage(11);
        }
    }
}
