package app.api;

import lib.http.HttpRequest;

import com.renbetix.doufan.application.DofanApp;

import network.HttpClientHolder;

public class ApiRequests {

    public static HttpRequest buildRequest(String urlPath) {
        HttpRequest request = new HttpRequest();
        DofanApp app = DofanApp.instance;
        String url = String.format("%s%s", "https://www.api.example/", urlPath);
        request.call = HttpClientHolder.instance.createRequest(url).build();
        return request;
    }

    /**
     * Page 2 with size 20 adds page="2" and page_size="20" as string parameters.
     */
    public static HttpRequest buildPagedRequest(String urlPath, int page, int pageSize) {
        HttpRequest request = buildRequest(urlPath);
        request.addParam("page", String.valueOf(page));
        request.addParam("page_size", String.valueOf(pageSize));
        return request;
    }

}
