/*
 * Adapts an OkHttp Response to MstHttpResponse; getBody returns an empty string when there is no
 * response.
 */
package app.http.response;

import com.lanlelio.library.android.http.core.resp.MstHttpResponse;

import java.io.IOException;

import okhttp3.Response;

public class OkHttpResponse implements MstHttpResponse {

    public Response response;

    public OkHttpResponse(Response response) {
        this.response = response;
    }

    @Override
    public String getBody() throws IOException {
        // string() consumes and closes the body, so the body can be read only once.
        return response == null ? "" : response.body().string();
    }
}
