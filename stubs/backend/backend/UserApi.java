package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the User area's paths. api/user/index is computed from the
 * signed-in user: name and icon, rebate totals, order count, whether an inviter is still to be
 * filled in and the invite banner's count and reward; the texts, links and banner images come from
 * stubs/backend/data/user.json. Signed out, it answers with the texts only.
 */
public class UserApi {

    public void register(Backend backend) {
        backend.route("api/user/index", call -> index(backend, call));
    }

    /** An image entry of a data file as the client's ImageInfo; a relative image path is served from this backend. */
    static JsonObject image(Backend backend, JsonObject entry) {
        JsonObject image = entry.deepCopy();
        String path = ShopApi.str(entry, "image");
        if (!path.isEmpty() && !path.contains("://")) {
            image.addProperty("image", backend.baseUrl() + path);
        }
        return image;
    }

    /** The user's avatar; one without its own gets data/user.json's default_avatar. */
    static String iconOf(Backend backend, User user) {
        if (user.icon != null && !user.icon.isEmpty()) {
            return user.icon;
        }
        String path = ShopApi.str(backend.data("user"), "default_avatar");
        return path.isEmpty() ? "" : backend.baseUrl() + path;
    }

    private static Object index(Backend backend, Call call) {
        JsonObject data = backend.data("user");
        User user = call.user;
        Map<String, Object> struct = new LinkedHashMap<>();
        struct.put("marquee_tip", ShopApi.str(data, "marquee_tip"));
        struct.put("velrono_rule_link", ShopApi.str(data, "velrono_rule_link"));
        if (data.has("order_banner")) {
            struct.put("order_banner", image(backend, data.getAsJsonObject("order_banner")));
        }
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("title", ShopApi.str(data, "invite_title"));
        banner.put("desc", ShopApi.str(data, "invite_desc"));
        if (user == null) {
            banner.put("invite_count", 0);
            banner.put("invite_amount", "0.00");
            struct.put("invite_banner", banner);
            return struct;
        }
        int invited = InviteApi.invitees(backend, user).size();
        banner.put("invite_count", invited);
        banner.put("invite_amount", AccountApi.yuan(invited * InviteApi.rewardCents(backend)));
        struct.put("invite_banner", banner);
        struct.put("user_name", user.name);
        struct.put("user_icon", iconOf(backend, user));
        struct.put("velrono_his_amount", AccountApi.yuan(AccountApi.earnedCents(backend, user)));
        struct.put("velrono_balance_amount", AccountApi.yuan(AccountApi.balanceCents(backend, user)));
        struct.put("order_count", OrderApi.ordersOf(backend, user).size());
        struct.put("display_fill_invite", InviteApi.inviterOf(backend, user) == null);
        return struct;
    }
}
