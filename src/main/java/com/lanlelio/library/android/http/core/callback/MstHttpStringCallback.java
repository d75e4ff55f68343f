/*
 * Callback that fixes parsing to reading the response body as a string and hands that text to the
 * subclass for conversion into the result type.
 */
package com.lanlelio.library.android.http.core.callback;

import com.lanlelio.library.android.http.core.resp.MstHttpResponse;

public abstract class MstHttpStringCallback<RESULT> extends MstHttpBaseCallback<RESULT> {

    @Override
    public final RESULT parseResponse(MstHttpResponse response) throws Exception {
        return onResponseStringConvert(response.getBody());
    }

    public abstract RESULT onResponseStringConvert(String responseString) throws Exception;
}
