/*
 * Null-tolerant checks on a Uri's scheme, host and path, plus query lookup. Any null argument
 * yields false or null instead of an exception.
 */
package app.util;

import android.net.Uri;

/**
 * Uri 匹配与取参，空 Uri 一律不匹配
 */
public class UriUtils {

    /**
     * http 或 https 链接
     */
    public static boolean isWebUrl(Uri uri) {
        // equalsIgnoreCase accepts "HTTP" or "Https" as well.
        return matchScheme(uri, "http") || matchScheme(uri, "https");
    }

    public static boolean matchScheme(Uri uri, String scheme) {
        return uri != null && scheme != null && scheme.equalsIgnoreCase(uri.getScheme());
    }

    public static boolean matchHost(Uri uri, String host) {
        return uri != null && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * The path matches with or without its trailing slash ("/openapp" and "/openapp/").
     */
    public static boolean matchPath(Uri uri, String path) {
        if (uri == null || path == null || uri.getPath() == null) {
            return false;
        }
        // Only one trailing slash is removed: "/openapp/" becomes "/openapp", "/a//" becomes
        // "/a/", and "/" compares equal to "".
        return trimSlash(path).equals(trimSlash(uri.getPath()));
    }

    public static String getQueryParameter(Uri uri, String key) {
        // Uri.getQueryParameter throws on opaque URIs such as "mailto:x", so those return null
        // here.
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    private static String trimSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
