package com.zenderex.library.android.http.core.interceptor;

import app.http.RequestParams;

public interface IMonsterParamsInterceptor {

  /**
   * Receives the request parameters to modify in place; returns nothing.
   */
  void intercept(RequestParams params);

}
