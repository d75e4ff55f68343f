package network;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the one OkHttpClient of the app and starts request builders for it.
 */
public class HttpClientHolder {

    public static final HttpClientHolder instance = new HttpClientHolder();

    public final OkHttpClient client = new OkHttpClient();

    public Request.Builder createRequest(String url) {
        return new Request.Builder().url(url);
    }
}
