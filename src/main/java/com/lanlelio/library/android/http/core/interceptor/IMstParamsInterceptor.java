/*
 * Hook that receives an outgoing HTTP request so its parameters can be altered.
 */
package com.lanlelio.library.android.http.core.interceptor;

import app.http.HttpRequest;

public interface IMstParamsInterceptor {

    void interceptParams(HttpRequest httpRequest);

}
