package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: one request as a handler sees it: the path (without the leading slash), the
 * parameters (query string, form body and JSON-object body merged) and the user that the
 * auth_token parameter names.
 */
public class Call {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final User user;

    public Call(String method, String path, Map<String, String> params, User user) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.user = user;
    }

    /** The parameter, or null when it is absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or def when it is absent or empty. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The parameter as an int, or def when it is absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user that auth_token names; code 401 when there is none (not signed in). */
    public User requireUser() throws ApiError {
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    /** The page that the page (1-based) and page_size (default 20) parameters ask for; empty past the end. */
    public <T> List<T> page(List<T> all) {
        int size = Math.max(1, intParam("page_size", 20));
        int from = (Math.max(1, intParam("page", 1)) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
