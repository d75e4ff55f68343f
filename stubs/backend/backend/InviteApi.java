package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the Invite area's paths. Each user's invite code is derived
 * from the user; api/user/invite/bind links the signed-in user to the owner of a code (refusing an
 * unknown code, one's own code, a second bind and a cycle), and api/user/invite/info lists the
 * users bound to the signed-in user's code, newest first, paged. The rules text, the rules banner
 * and the reward per invitee come from stubs/backend/data/invite.json.
 */
public class InviteApi {

    public static final String INVITER = "inviter_id";
    public static final String BOUND_AT = "invite_bound_at";

    public void register(Backend backend) {
        backend.route("api/user/invite/bind", call -> bind(backend, call));
        backend.route("api/user/invite/info", call -> info(backend, call));
    }

    /** The user's own invite code. */
    public static String codeOf(User user) {
        return "DF" + (100000 + user.id);
    }

    /** The user that invited this one, or null. */
    public static User inviterOf(Backend backend, User user) {
        Object id = user.props.get(INVITER);
        return id == null ? null : backend.users.get(id);
    }

    /** The users bound to this user's code, newest first. */
    public static List<User> invitees(Backend backend, User user) {
        List<User> list = new ArrayList<>();
        for (User u : backend.users.values()) {
            if (inviterOf(backend, u) == user) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare((Long) b.props.get(BOUND_AT), (Long) a.props.get(BOUND_AT)));
        return list;
    }

    /** The reward, in cents, that the inviter gets for each user bound to its code. */
    public static long rewardCents(Backend backend) {
        JsonObject data = backend.data("invite");
        return data.has("reward_cents") ? data.get("reward_cents").getAsLong() : 0;
    }

    private static Object bind(Backend backend, Call call) throws ApiError {
        User user = call.requireUser();
        String code = call.param("invite_code", "").trim();
        if (code.isEmpty()) {
            throw new ApiError(1, "请填写推荐码");
        }
        User inviter = null;
        for (User u : backend.users.values()) {
            if (u.active && codeOf(u).equalsIgnoreCase(code)) {
                inviter = u;
            }
        }
        if (inviter == null) {
            throw new ApiError(1, "推荐码不存在，请核对后再填");
        }
        if (inviter == user) {
            throw new ApiError(1, "不能填写自己的推荐码");
        }
        if (user.props.get(INVITER) != null) {
            throw new ApiError(1, "您已绑定过推荐人");
        }
        for (User up = inviter; up != null; up = inviterOf(backend, up)) {
            if (up == user) {
                throw new ApiError(1, "不能填写您推荐的好友的推荐码");
            }
        }
        user.props.put(INVITER, inviter.id);
        user.props.put(BOUND_AT, System.currentTimeMillis());
        return null;
    }

    private static Object info(Backend backend, Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject data = backend.data("invite");
        List<String> ops = new ArrayList<>();
        if (data.has("rules")) {
            for (JsonElement e : data.getAsJsonArray("rules")) {
                ops.add(e.getAsString());
            }
        }
        Map<String, Object> inviteInfo = new LinkedHashMap<>();
        inviteInfo.put("invite_code", codeOf(user));
        inviteInfo.put("invite_ops", ops);
        if (data.has("rules_banner")) {
            inviteInfo.put("invite_rules_banner", UserApi.image(backend, data.getAsJsonObject("rules_banner")));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String reward = AccountApi.yuan(rewardCents(backend));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User invitee : call.page(invitees(backend, user))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_icon", UserApi.iconOf(backend, invitee));
            row.put("user_name", invitee.name);
            row.put("reward_desc", "绑定时间 " + format.format(new Date((Long) invitee.props.get(BOUND_AT))));
            row.put("invite_amount", reward);
            row.put("amount_desc", "推荐奖励");
            rows.add(row);
        }
        Map<String, Object> struct = new LinkedHashMap<>();
        struct.put("invite_info", inviteInfo);
        struct.put("invite_user_list", rows);
        return struct;
    }
}
