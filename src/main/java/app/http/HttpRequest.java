package app.http;

import okhttp3.Request;

/**
 * A backend request: the OkHttp request that names the URL (built by ApiRequests) plus the
 * parameters and flags that the caller sets.
 */
public class HttpRequest extends RequestParams {

    public Request call;

}
