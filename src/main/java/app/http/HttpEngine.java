/*
 * Turns an HttpRequest into an OkHttp call and enqueues it. The interceptors run first, then the
 * non-null parameters are encoded and the shared client from HttpClientHolder sends the request.
 * The returned HttpCall lets the caller cancel it.
 */
package app.http;

import app.http.handler.OkHttpCallback;

import com.lanlelio.library.android.http.core.callback.MstHttpCallback;
import com.lanlelio.library.android.http.core.interceptor.IMstParamsInterceptor;

import java.util.List;
import java.util.Map;

import network.HttpClientHolder;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Sends an HttpRequest through OkHttp: the interceptors add their parameters, then the
 * parameters go into the query string (GET) or a form body (post/isPost). The result reaches the
 * callback on the main thread through OkHttpCallback.
 */
public class HttpEngine {

    public static HttpEngine instance;

    public static List<IMstParamsInterceptor> interceptors;

    public HttpCall newCall(HttpRequest request, MstHttpCallback callback) {
        // Interceptors run before encoding so that any parameters they add are sent; a null list
        // skips them.
        if (interceptors != null) {
            for (IMstParamsInterceptor interceptor : interceptors) {
                interceptor.interceptParams(request);
            }
        }
        // Starts from the request's own Request, so its URL and headers are kept.
        Request.Builder builder = request.call.newBuilder();
        if (request.isPost || request.post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : request.params.entrySet()) {
                // Null values are left out rather than sent as the text null; other values are
                // turned into text with String.valueOf.
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.post(form.build());
        } else {
            // Query parameters are appended after any that the URL already has.
            HttpUrl.Builder url = request.call.url().newBuilder();
            for (Map.Entry<String, Object> param : request.params.entrySet()) {
                if (param.getValue() != null) {
                    url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.url(url.build());
        }
        OkHttpCallback okHttpCallback = new OkHttpCallback(callback);
        Call call = HttpClientHolder.instance.client.newCall(builder.build());
        // onStart runs before the call is enqueued; a null callback is allowed and only skips this
        // step.
        if (callback != null) {
            callback.onStart();
        }
        call.enqueue(okHttpCallback);
        return new HttpCall(call, okHttpCallback);
    }
}
