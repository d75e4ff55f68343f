/*
 * Builds HttpRequest objects whose call targets a backend base URL plus a path; buildPagedRequest
 * adds page and page_size parameters to the request that buildRequest returns.
 */
package app.api;

import app.http.HttpRequest;


import network.HttpClientHolder;

public class ApiRequests {

    /**
     * System property that points the app at another backend (e.g. http://127.0.0.1:8080/).
     */
    public static final String BASE_URL_PROPERTY = "api.base_url";

    public static HttpRequest buildRequest(String urlPath) {
        HttpRequest request = new HttpRequest();
        // The base comes from the api.base_url system property, or a built-in default when it is
        // unset. It is joined to urlPath with no separator, so the base must end in a slash unless
        // the path starts with one.
        String url = String.format("%s%s", System.getProperty(BASE_URL_PROPERTY, "https://www.api.example/"), urlPath);
        request.call = HttpClientHolder.instance.createRequest(url).build();
        return request;
    }

    public static HttpRequest buildPagedRequest(String urlPath, int page, int pageSize) {
        HttpRequest request = buildRequest(urlPath);
        request.addParam("page", String.valueOf(page));
        request.addParam("page_size", String.valueOf(pageSize));
        return request;
    }

}
