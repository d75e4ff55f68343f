package lib.util.uri;

import android.net.Uri;

/**
 * Uri 查询参数读取
 */
public class UriParams {

    /**
     * The query parameter as an int; def when the uri is null or opaque, or the parameter is
     * absent or not a number.
     */
    public static int getIntParam(Uri uri, String key, int def) {
        if (uri == null || uri.isOpaque()) {
            return def;
        }
        try {
            String value = uri.getQueryParameter(key);
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
