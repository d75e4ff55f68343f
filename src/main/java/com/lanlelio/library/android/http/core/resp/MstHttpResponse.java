/*
 * Minimal view of an HTTP response that exposes its body as text; reading the body may throw.
 */
package com.lanlelio.library.android.http.core.resp;

public interface MstHttpResponse {

    String getBody() throws java.io.IOException;

}
