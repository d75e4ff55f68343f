/*
 * Callback contract for a request: start, failure with an HttpError, success with a result, and
 * conversion of a response into that result.
 */
package com.zenderex.library.android.http.core.callback;

import lib.net.core.base.request.result.error.HttpError;

import com.zenderex.library.android.http.core.resp.MonsterHttpResponse;

public interface MonsterHttpCallback<RESULT> {

  void onStart();

  void onFailure(HttpError throwable);

  void onSuccess(RESULT result);

  RESULT parseResponse(MonsterHttpResponse response);
}
