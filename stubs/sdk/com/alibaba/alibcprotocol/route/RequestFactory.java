/*
 * Stand-in for the Taobao trade SDK, which is not served: builds a routing request. With no page
 * configuration fetched, a link is an h5 page of the business type its pattern names; a page code
 * has no link and fails.
 */
package com.alibaba.alibcprotocol.route;

import android.text.TextUtils;

import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;

public class RequestFactory {

    public interface BuildCallback {
        void onFailure(int code, String msg);
    }

    public static RouteRequest buildRequest(RouteRequest request, AlibcBizParams bizParams, BuildCallback callback) {
        if (request == null || TextUtils.isEmpty(request.getRawUrl())) {
            if (callback != null) {
                callback.onFailure(-100, "no page for this request");
            }
            return request;
        }
        if (TextUtils.isEmpty(request.getPageType())) {
            request.setPageType("h5");
        }
        request.setBizType(DorriroProtocolUtils.getBizType(request.getRawUrl()));
        return request;
    }
}
