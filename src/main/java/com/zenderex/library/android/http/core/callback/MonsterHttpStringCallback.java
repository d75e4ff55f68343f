/*
 * Callback whose parsing step hands the response body string to a subclass converter.
 */
package com.zenderex.library.android.http.core.callback;

import com.zenderex.library.android.http.core.resp.MonsterHttpResponse;

public abstract class MonsterHttpStringCallback<RESULT>
    extends MonsterHttpBaseCallback<RESULT> {

  /**
   * Final, so subclasses convert only from the content string and never from the response object.
   */
  @Override
  public final RESULT parseResponse(MonsterHttpResponse response) {
    return onResponseStringConvert(response.getContent());
  }

  public abstract RESULT onResponseStringConvert(String string);

}
