/*
 * Second step of the share chain. It reads the host, activity and goods from ShareCheckRunnable
 * and serializes the goods to JSON as a single goods_info param. It then starts request 112 with
 * post set to true, giving FenteTiaCallback a ShareResultRunnable.
 */
package app.shop.convert;

import android.app.Activity;

import app.common.CommonUtils;
import app.api.ApiRequests;
import app.model.goods.GoodsItem;
import app.shop.convert.api.ConvertApi;
import app.shop.convert.api.FenteTiaCallback;

import app.http.HttpRequest;

public class ShareTaskRunnable implements Runnable {
    public final ShareCheckRunnable runner;

    public ShareTaskRunnable(ShareCheckRunnable runner) {
        super();
        this.runner = runner;
    }

    @Override
    public void run() {
        ShareCheckRunnable check = this.runner;
        ShoppingManager host = check.host;
        Activity activity = check.activity;
        GoodsItem goods = check.goods;
        ShareResultRunnable resultRunnable = new ShareResultRunnable(host, activity);
        ConvertApi api = host.api;
        // Same id 112 as the startRequest call at the end.
        api.cancelRequest(112);
        // The whole goods object goes as one JSON string, unlike the separate id fields
        // ConvertGoodsRunnable sends.
        String goodsJson = CommonUtils.toJson(goods);
        HttpRequest request = ApiRequests.buildRequest("api/shopping/share");
        request.addParam("goods_info", ((Object) goodsJson));
        request.post = true;
        FenteTiaCallback shareCallback = new FenteTiaCallback(api, resultRunnable);
        api.startRequest(112, request, shareCallback);
    }
}
