package backend;

import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the Taobao authorisation of a user. api/user/auth/tb/check says whether the
 * signed-in user has authorised Taobao and which app key the client's Taobao SDK asks with
 * (data/taobao.json, "app_key"); api/user/auth/tb/srids records the user as authorised once the
 * client sends what the SDK's sign-in and authorisation gave it (bc_info, auth_info). For the sign-in
 * codes in data/taobao.json's "auth_expired" the first authorisation is refused as expired (10002).
 */
public class TaobaoApi {

    /** 1 once the user has authorised Taobao. */
    public static final String TB_AUTH = "tb_auth";
    public static final String TB_BC_INFO = "tb_bc_info";
    public static final String TB_AUTH_INFO = "tb_auth_info";

    public void register(Backend backend) {
        backend.route("api/user/auth/tb/check", call -> {
            Map<String, Object> struct = new LinkedHashMap<>();
            struct.put("is_auth", call.user != null && isAuthorised(call.user) ? 1 : 0);
            struct.put("app_key", backend.data("taobao").has("app_key")
                    ? backend.data("taobao").get("app_key").getAsString() : "");
            return struct;
        });
        backend.route("api/user/auth/tb/srids", call -> {
            User user = call.requireUser();
            String bcInfo = call.param("bc_info", "");
            String authInfo = call.param("auth_info", "");
            boolean expired = ShopApi.arr(backend.data("taobao"), "auth_expired").contains(new JsonPrimitive(user.authCode))
                    && user.props.put("tb_expired_refused", 1) == null;
            if (bcInfo.isEmpty() || authInfo.isEmpty() || expired) {
                // the client signs out of Taobao on this code and asks again next time
                throw new ApiError(10002, "淘宝授权失败，请重新授权");
            }
            user.props.put(TB_AUTH, 1);
            user.props.put(TB_BC_INFO, bcInfo);
            user.props.put(TB_AUTH_INFO, authInfo);
            return null;
        });
    }

    public static boolean isAuthorised(User user) {
        return Integer.valueOf(1).equals(user.props.get(TB_AUTH));
    }
}
