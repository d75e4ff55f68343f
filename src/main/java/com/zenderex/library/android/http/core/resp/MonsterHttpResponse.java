/*
 * Gives the body of an HTTP response as a string.
 */
package com.zenderex.library.android.http.core.resp;

/***
 * 此接口指的是Http协议的响应，而不是应用,数据是经过http转换，而不是经过应用反馈的数据。
 */
public interface MonsterHttpResponse {

  String getContent();

}
