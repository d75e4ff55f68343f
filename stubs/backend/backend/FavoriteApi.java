package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the Favorite area's paths. Favourites are kept per user with the
 * time each was added; the countdown end and cutoff of each are computed from that time and the
 * seconds in data/favorites.json. Goods details come from data/shop.json.
 */
public class FavoriteApi {

    /** One favourite of a user. */
    public static class Favorite {
        public String fid;
        public int mallId;
        public String goodsId;
        public String goodsSign;
        public String goodsUrl;
        /** When it was added or restarted (epoch ms). */
        public long addedAt;
    }

    private Backend backend;
    private int nextFid = 1;

    public void register(Backend backend) {
        this.backend = backend;
        backend.route("api/favorites/query_list", this::queryList);
        backend.route("api/favorites/cannel", this::cancel);
        backend.route("api/favorites/add", this::add);
        backend.route("api/favorites/restart", this::restart);
        backend.route("api/favorites/pop", this::pop);
    }

    /** The user's favourites, newest first (other areas may read it, e.g. the shopping tab's bar). */
    @SuppressWarnings("unchecked")
    public static List<Favorite> favorites(User user) {
        return (List<Favorite>) user.props.computeIfAbsent("favorites", k -> new ArrayList<Favorite>());
    }

    public static long endSeconds(Backend backend, Favorite f) {
        return f.addedAt / 1000 + backend.data("favorites").get("compare_seconds").getAsLong();
    }

    private static long cutoffSeconds(Backend backend, Favorite f) {
        return endSeconds(backend, f) + backend.data("favorites").get("cutoff_seconds").getAsLong();
    }

    private Map<String, Object> compare(Favorite f) {
        return compare(backend, f);
    }

    private static Map<String, Object> compare(Backend backend, Favorite f) {
        JsonObject config = backend.data("favorites");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("fid", f.fid);
        c.put("collected", 1);
        c.put("cp_valid", System.currentTimeMillis() / 1000 < cutoffSeconds(backend, f) ? 1 : 0);
        c.put("in_first", 0);
        c.put("tips", config.has("tips") ? config.get("tips").getAsString() : "");
        // once the countdown has ended, end_time 0: the app then runs no countdown for it
        c.put("end_time", System.currentTimeMillis() / 1000 < endSeconds(backend, f) ? endSeconds(backend, f) : 0);
        // the app reads cutoff_time as the seconds left until the reminder (its toast "in %s")
        c.put("cutoff_time", Math.max(0, endSeconds(backend, f) - System.currentTimeMillis() / 1000));
        return c;
    }

    /**
     * The compare a goods popup carries for this user (other areas' popups use it): the user's
     * favourite of that goods when there is one, else an open compare that the buy button adds.
     */
    public static Map<String, Object> compareFor(Backend backend, User user, String goodsId) {
        for (Favorite f : favorites(user)) {
            if (f.goodsId.equals(goodsId)) {
                return compare(backend, f);
            }
        }
        JsonObject config = backend.data("favorites");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("collected", 0);
        c.put("cp_valid", 1);
        c.put("in_first", 1);
        c.put("tips", config.has("tips") ? config.get("tips").getAsString() : "");
        return c;
    }

    /** The goods of a favourite as the app reads a GoodsItem, with its compare. */
    private JsonObject goods(Favorite f) {
        JsonObject item = null;
        JsonElement all = backend.data("shop").get("goods");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("item_id") && g.get("item_id").getAsString().equals(f.goodsId)) {
                    item = g.deepCopy();
                    break;
                }
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("item_id", f.goodsId);
            item.addProperty("mall_code", f.mallId);
            item.addProperty("title", f.goodsId.isEmpty() ? f.goodsUrl : f.goodsId);
            item.addProperty("goods_url", f.goodsUrl);
            item.addProperty("api_status", 1);
        }
        if (!f.goodsSign.isEmpty()) {
            item.addProperty("goods_sign", f.goodsSign);
        }
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                e.setValue(new com.google.gson.JsonPrimitive(e.getValue().getAsString().replace("{base}", backend.baseUrl())));
            }
        }
        item.add("compare", backend.gson.toJsonTree(compare(f)));
        return item;
    }

    private Favorite find(User user, String fid) throws ApiError {
        for (Favorite f : favorites(user)) {
            if (f.fid.equals(fid)) {
                return f;
            }
        }
        throw new ApiError(1, "收藏不存在");
    }

    /** Page 1 from the newest; later pages continue after last_id when it is found. */
    private Object queryList(Call call) throws ApiError {
        List<Favorite> all = favorites(call.requireUser());
        int size = Math.max(1, call.intParam("page_size", 20));
        int page = Math.max(1, call.intParam("page", 1));
        int from = (page - 1) * size;
        if (page > 1) {
            String lastId = call.param("last_id", "0");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).fid.equals(lastId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        List<JsonObject> records = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + size; i++) {
            records.add(goods(all.get(i)));
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("records", records);
        return s;
    }

    private Object cancel(Call call) throws ApiError {
        User user = call.requireUser();
        favorites(user).remove(find(user, call.param("fid", "")));
        return null;
    }

    private Object add(Call call) throws ApiError {
        User user = call.requireUser();
        String goodsId = call.param("goods_id", "");
        String goodsUrl = call.param("goods_url", "");
        if (goodsId.isEmpty() && goodsUrl.isEmpty()) {
            throw new ApiError(1, "收藏失败，商品信息不完整");
        }
        Favorite f = new Favorite();
        f.fid = String.valueOf(nextFid++);
        f.mallId = call.intParam("mall_id", 0);
        f.goodsId = goodsId;
        f.goodsSign = call.param("goods_sign", "");
        f.goodsUrl = goodsUrl;
        f.addedAt = System.currentTimeMillis();
        favorites(user).add(0, f);
        Map<String, Object> compare = compare(f);
        // first time in the favourites (a restart answers 0)
        compare.put("in_first", 1);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("compare", compare);
        return s;
    }

    /** Restarts the countdown and moves the favourite to the top. */
    private Object restart(Call call) throws ApiError {
        User user = call.requireUser();
        Favorite f = find(user, call.param("fid", ""));
        f.addedAt = System.currentTimeMillis();
        favorites(user).remove(f);
        favorites(user).add(0, f);
        Map<String, Object> s = new LinkedHashMap<>();
        // in_first stays compare's 0: the popup then says the countdown was started anew
        s.put("compare", compare(f));
        return s;
    }

    private Object pop(Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject texts = config().getAsJsonObject("pop");
        Map<String, Object> s = new LinkedHashMap<>();
        Favorite f;
        try {
            f = find(user, call.param("fid", ""));
        } catch (ApiError e) {
            s.put("pop_type", 3);
            s.put("pop_title", e.getMessage());
            s.put("pop_btn_text", "我知道了");
            return s;
        }
        s.put("pop_type", 1);
        s.put("pop_title", texts.get("title").getAsString());
        s.put("pop_btn_text", texts.get("btn_text").getAsString());
        s.put("pop_buy_btn_text", texts.get("buy_btn_text").getAsString());
        s.put("pop_share_btn_text", texts.get("share_btn_text").getAsString());
        s.put("goods", goods(f));
        return s;
    }

    private JsonObject config() {
        return backend.data("favorites");
    }
}
