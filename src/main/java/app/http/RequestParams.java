package app.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters and flags of one backend request. HttpEngine sends the parameters as a query
 * string, or as a form body when post/isPost is set; a null value is left out.
 */
public class RequestParams {

    public Map<String, Object> params = new LinkedHashMap<>();

    public boolean needLogin;
    public boolean showLoading;
    public boolean uiNotice;
    public boolean withCredentials;
    public boolean useEncrypt;
    public boolean useCache;
    public boolean cacheable;
    public boolean cacheEnabled;
    public boolean isPost;
    public boolean post;

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void addObjectParam(String key, Object value) {
        params.put(key, value);
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }
}
