/*
 * Second step of the goods-convert chain; ConvertPrecheckRunnable passes it to host.checkAndRun.
 * When run, it reads the host, activity and goods from that precheck and builds a request with
 * post set to false carrying the goods' identifiers. It then starts the request as id 110 through
 * the host's ConvertApi. ShareCallback receives a ConvertResultCallbackRunnable, which on success
 * hands a ShareInfo to ConvertResultCallback.
 */
package app.shop.convert;

import android.app.Activity;

import app.http.HttpRequest;

import app.api.ApiRequests;
import app.model.goods.GoodsItem;
import app.shop.convert.api.ConvertApi;
import app.shop.convert.api.ShareCallback;

    public class ConvertGoodsRunnable implements Runnable {
        public final ConvertPrecheckRunnable runner;

        public ConvertGoodsRunnable(ConvertPrecheckRunnable runner) {
            super();
            this.runner = runner;
        }

        @Override
        public void run() {
            ConvertPrecheckRunnable precheck = this.runner;
            ShoppingManager host = precheck.host;
            Activity activity = precheck.activity;
            GoodsItem goods = precheck.goods;
            ConvertResultCallback resultCallback = new ConvertResultCallback(this);
            ConvertApi api = host.api;
            ConvertResultCallbackRunnable callback = new ConvertResultCallbackRunnable(host, resultCallback, activity);
            // Called with the same id 110 that startRequest uses at the end, before the new
            // request is built.
            api.cancelRequest(110);
            HttpRequest request = ApiRequests.buildRequest("api/shopping/goods_convert");
            // Every param has a fallback for a null goods: empty strings for the ids, URL and
            // convert text, and "0" for mall via String.valueOf(0). A null goods therefore still
            // sends all five keys.
            request.addParam("goods_id", goods == null ? "" : goods.getItemId());
            request.addParam("goods_url", goods == null ? "" : goods.getGoodsUrl());
            request.addParam("spu_id", goods == null ? "" : goods.getSpuId());
            request.addParam("mall", String.valueOf(goods == null ? 0 : goods.getMallCode()));
            request.addParam("convert_text", goods != null ? goods.getConvertText() : "");
            request.post = false;
            ShareCallback shareCallback = new ShareCallback(api, callback, goods);
            api.startRequest(110, request, shareCallback);
        }
    }
