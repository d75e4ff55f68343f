/*
 * Hook that receives a RequestParams object so an implementation can read or change it.
 */
package com.zenderex.library.android.http.core.interceptor;

import lib.net.core.base.request.RequestParams;

public interface IMonsterParamsInterceptor {

  void intercept(RequestParams params);

}
