package app.waimai.home;

import app.api.ApiRequests;
import app.http.HttpRequest;

/**
 * Builds the PDD authorisation requests: the status check (reply PddAuthStatus) and the link that
 * starts the authorisation (reply AuthLinkInfo). The auth type is sent as its decimal string.
 */
public class RequestKeyFactory {

    public static HttpRequest createFetchKey(int authType) {
        HttpRequest request = ApiRequests.buildRequest("api/user/pdd/check_auth");
        request.addParam("auth_type", String.valueOf(authType));
        return request;
    }

    public static HttpRequest createRequest(int authType) {
        HttpRequest request = ApiRequests.buildRequest("api/user/pdd/auth_link");
        request.addParam("auth_type", String.valueOf(authType));
        return request;
    }
}
