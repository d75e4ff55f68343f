package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the VIP and PDD authorisation paths. A user is authorised per
 * kind (vip per auth_type; pdd once for all) once they open the web link these paths give out
 * (_stub/authorize, which plays the mall's authorisation page). Links and texts are in
 * data/vip.json.
 */
public class VipApi {

    private Backend backend;

    public void register(Backend backend) {
        this.backend = backend;
        backend.route("api/user/vip/check_auth", call -> check(call, "vip"));
        backend.route("api/user/pdd/check_auth", this::pddCheck);
        backend.route("api/user/pdd/auth_link", call -> links(call, "pdd"));
        backend.route("_stub/authorize", this::authorize);
    }

    public static boolean isAuthorized(User user, String kind, int authType) {
        return Boolean.TRUE.equals(user.props.get("auth." + kind + "." + authType));
    }

    private Map<String, Object> links(Call call, String kind) throws ApiError {
        call.requireUser();
        JsonObject cfg = backend.data("vip");
        String authType = String.valueOf(call.intParam("auth_type", 0));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("app_link", fill(cfg.get("app_link").getAsString(), kind, authType, call));
        s.put("web_link", fill(cfg.get("web_link").getAsString(), kind, authType, call));
        return s;
    }

    private String fill(String text, String kind, String authType, Call call) {
        return text.replace("{base}", backend.baseUrl()).replace("{kind}", kind)
                .replace("{auth_type}", authType).replace("{token}", call.param("auth_token", ""));
    }

    private Object check(Call call, String kind) throws ApiError {
        User user = call.requireUser();
        boolean authed = isAuthorized(user, kind, call.intParam("auth_type", 0));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("is_auth", authed ? 1 : 0);
        if (!authed) {
            s.putAll(links(call, kind));
            s.put("tip_alert", backend.data("vip").get("tip_alert"));
        }
        return s;
    }

    private Object pddCheck(Call call) throws ApiError {
        User user = call.requireUser();
        Map<String, Object> s = new LinkedHashMap<>();
        // one PDD authorisation covers every auth_type (buy and share)
        s.put("pdd_auth", isAuthorized(user, "pdd", 0) ? 1 : 0);
        return s;
    }

    private Object authorize(Call call) throws ApiError {
        User user = call.requireUser();
        String kind = call.param("kind", "vip");
        int authType = "pdd".equals(kind) ? 0 : call.intParam("auth_type", 0);
        user.props.put("auth." + kind + "." + authType, Boolean.TRUE);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("authorized", 1);
        return s;
    }
}
