/*
 * Gets text for a product check, either passed in or read from the primary clipboard, and sends it
 * as an HTTP request under request id 110. pasteText marks the model pending and hands the text to
 * a ClipboardTextCallback. It either reads the clipboard at once or posts a delayed main-looper
 * message whose obj is that callback, the shape onClipboardMessage expects. requestPopCheck starts
 * the request with a ProdRequestCallback, and cancelPending cancels whatever request still holds
 * id 110.
 */
package com.renbetix.doufan.comp.norvatro.model;

import app.api.ApiRequests;
import app.viewmodel.RequestViewModel;
import app.norvatro.model.ClipboardTextHandler;
import app.norvatro.model.ProdModelHandler;
import app.norvatro.model.ProdRequestCallback;
import app.velrono.model.PopInfo;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.http.result.HttpResult;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ProfanProdModel extends RequestViewModel {
    public Handler handler = new ProdModelHandler(this, Looper.getMainLooper());

    public final void onClipboardMessage(Message msg) {
        if (null == msg) {
            return;
        }

        readClipboard((ClipboardTextCallback) msg.obj);
    }

    public interface Listener {
        void onError(int requestId, String errMsg);

        void onResponse(int requestId, HttpResult result);

        boolean onCheckResult(int requestId, PopInfo popInfo);
    }

    public Listener listener;

    /**
     * Zero means idle; pasteText sets it to 1, and isPending reports any value above zero.
     */
    public int state = 0;

    // emptied by ShoppingMainPresenter after a check
    public String content;

    public ProfanProdModel(Context context) {
        super(context);
    }

    public final void cancelPending() {
        // Id 110 is the same id requestPopCheck starts its request under.
        if (hasRequest(110)) {
            cancelRequest(110);
        }
    }

    public boolean isPending() {
        return state > 0;
    }

    /**
     * 粘贴检测商品
     */
    public void pasteText(final String text) {
        this.state = 1;

        ClipboardTextCallback callback = new ClipboardTextHandler(this);
        if (CommonUtils.isEmpty(text)) {
            // On API 29 and above, where the platform only returns clipboard data to the app
            // holding input focus, the read is posted 500 ms later on the main looper instead of
            // running now.
            if (Build.VERSION.SDK_INT > 28) {
                // Drops an earlier queued read (what 1), so several calls within 500 ms leave a
                // single pending read.
                removePendingCallback();

                Message msg = handler.obtainMessage(1, callback);
                handler.sendMessageDelayed(msg, 500);
            } else {
                readClipboard(callback);
            }
        } else {
            callback.onText(text);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public final void removePendingCallback() {
        handler.removeMessages(1);
    }

    public final void readClipboard(ClipboardTextCallback callback) {
        // A missing service, an empty clip or any exception all leave an empty string, and a null
        // item text also becomes "", so the callback never receives null.
        CharSequence val = "";
        Context context = getContext();
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null) {
                    val = clipData.getItemAt(0).getText();
                } else {
                    val = "";
                }
            } else {
                val = "";
            }
        } catch (Exception e) {
            val = "";
        }

        if (null != callback) {
            callback.onText(null != val ? val.toString() : "");
        }
    }

    public final void requestPopCheck(int typeClipboard, String norText) {
        HttpRequest req;
        // Type 2 sends the text as a plain order_id to the buymore endpoint; any other type sends
        // it as the encrypted pop_txt object parameter of goods_pop_check.
        if (typeClipboard == 2) {
            req = ApiRequests.buildRequest("api/shopping/buymore");
            req.addParam("order_id", norText);
            req.useEncrypt = false;
        } else {
            req = ApiRequests.buildRequest("api/shopping/goods_pop_check");
            req.addObjectParam("pop_txt", norText);
            req.useEncrypt = true;
        }

        startRequest(110, req, new ProdRequestCallback(this, typeClipboard, norText));
    }

    public interface ClipboardTextCallback {
        void onText(String text);
    }
}
