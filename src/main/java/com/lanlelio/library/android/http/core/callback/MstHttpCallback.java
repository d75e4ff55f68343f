/*
 * Callback contract for an HTTP request: a start notice, conversion of the raw response into a
 * result, then delivery of success or error.
 */
package com.lanlelio.library.android.http.core.callback;

import app.http.result.HttpResult;

import com.lanlelio.library.android.http.core.resp.MstHttpResponse;

public interface MstHttpCallback<RESULT> {

    void onStart();

    RESULT parseResponse(MstHttpResponse response) throws Exception;

    void onSuccess(RESULT result);

    void onError(HttpResult httpResult);

}
