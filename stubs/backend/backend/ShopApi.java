package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the Shop area's paths: the shopping home, goods and ad link
 * conversion, the goods share page, the waimai tab and the favourites bar of the shopping tab.
 * Content comes from stubs/backend/data/shop.json; in its texts {base} is this stand-in's address
 * and {uid}, {goods_id}, {goods_url}, {spu_id}, {title}, {code}, {link} come from the request and
 * its user. Order counts and amounts per mall are summed from the user's orders (OrderApi,
 * data/orders.json); the favourites count comes from the user's favourites (FavoriteApi).
 */
public class ShopApi {

    public Backend backend;

    public void register(Backend backend) {
        this.backend = backend;
        backend.route("api/shopping/index", this::shoppingIndex);
        backend.route("api/shopping/goods_convert", this::goodsConvert);
        backend.route("api/shopping/ads_convert", this::adsConvert);
        backend.route("api/shopping/share", this::share);
        backend.route("api/waimai/index", this::waimaiIndex);
        backend.route("api/waimai/convert", this::waimaiConvert);
        backend.route("api/waimai/share_convert", this::waimaiShareConvert);
        backend.route("api/favorites/info", this::favoritesInfo);
        // the bar's count is computed on every info call, so update_status has nothing to update
        backend.route("api/favorites/update_status", call -> new JsonObject());
    }

    // -----------------------------------------------------------------------------------------
    // shopping

    public Object shoppingIndex(Call call) {
        Map<String, String> vars = vars(call);
        JsonObject struct = fill(obj(shop(), "shopping"), vars).getAsJsonObject();
        JsonArray malls = new JsonArray();
        for (JsonElement e : arr(shop(), "malls")) {
            malls.add(mallFigures(e.getAsJsonObject(), call.user, vars));
        }
        struct.add("malls", malls);
        return struct;
    }

    public Object goodsConvert(Call call) throws ApiError {
        User user = call.requireUser();
        int mallCode = call.intParam("mall", 0);
        JsonObject mall = findByCode(arr(shop(), "malls"), mallCode);
        if (mall == null) {
            throw new ApiError(1, "暂不支持该商城的商品");
        }
        String goodsId = call.param("goods_id", "");
        String goodsUrl = call.param("goods_url", "");
        if (goodsId.isEmpty() && goodsUrl.isEmpty()) {
            throw new ApiError(1, "商品信息不完整，无法转链");
        }
        JsonObject goods = findGoods(goodsId);
        Map<String, String> vars = vars(call);
        vars.put("goods_id", goodsId.isEmpty() ? goodsUrl : goodsId);
        vars.put("goods_url", goodsUrl);
        vars.put("spu_id", call.param("spu_id", ""));
        vars.put("title", goods != null ? str(goods, "title") : call.param("convert_text", goodsId));
        vars.put("code", command(vars.get("goods_id"), user));
        JsonObject info = new JsonObject();
        info.addProperty("title", vars.get("title"));
        info.addProperty("mall_code", mallCode);
        copyFilled(mall, info, vars, "app_link", "app_link2", "app_link3", "web_link", "wx_miniapp",
                "share_text", "share_toast", "tip_alert_info");
        if (!info.has("share_text")) {
            // nothing else to copy: the command is the rebate link itself
            info.addProperty("share_text", info.has("web_link") ? info.get("web_link").getAsString() : vars.get("code"));
        }
        return info;
    }

    public Object adsConvert(Call call) throws ApiError {
        String link = call.param("link", "");
        String uid = call.user == null ? "0" : String.valueOf(call.user.id);
        // an ad link (the app's own scheme or a web link) names its destination in its url parameter;
        // without one the link is the destination
        String target = URI.create(link).getRawQuery() == null ? null : queryParam(URI.create(link).getRawQuery(), "url");
        String destination = target == null || target.isEmpty() ? link : target;
        if (!destination.startsWith("http://") && !destination.startsWith("https://")) {
            throw new ApiError(1, "活动链接无效");
        }
        String webLink = destination + (destination.contains("?") ? "&" : "?") + "uid=" + uid;
        JsonObject info = new JsonObject();
        info.addProperty("title", "活动");
        info.addProperty("web_link", webLink);
        info.addProperty("share_text", webLink);
        info.addProperty("share_toast", "链接已复制");
        return info;
    }

    public Object share(Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject goods;
        try {
            goods = JsonParser.parseString(call.param("goods_info", "")).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError(1, "商品信息不完整，无法分享");
        }
        String goodsId = str(goods, "item_id");
        if (goodsId.isEmpty()) {
            throw new ApiError(1, "商品信息不完整，无法分享");
        }
        JsonObject known = findGoods(goodsId);
        JsonObject mall = findByCode(arr(shop(), "malls"), goods.has("mall_code") ? goods.get("mall_code").getAsInt() : 0);
        Map<String, String> vars = vars(call);
        vars.put("goods_id", goodsId);
        vars.put("goods_url", str(goods, "goods_url"));
        vars.put("spu_id", str(goods, "spu_id"));
        vars.put("title", str(goods, "title"));
        vars.put("code", command(goodsId, user));
        String link = mall == null ? str(goods, "goods_url") : fill(mall.get("web_link") != null ? mall.get("web_link") : mall.get("app_link"), vars).getAsString();
        String cmd = mall != null && mall.has("share_text") ? fill(mall.get("share_text"), vars).getAsString() : link;
        String priceLine = (str(goods, "price_prefix") + " ￥" + str(goods, "price")).trim();
        String originText = str(goods, "title") + "\n" + priceLine + "\n" + link;

        JsonObject texts = obj(shop(), "share");
        JsonObject struct = new JsonObject();
        struct.addProperty("page_title", str(texts, "page_title"));
        JsonObject top = new JsonObject();
        top.addProperty("text", str(texts, "top_text"));
        top.addProperty("rule", str(texts, "top_rule"));
        top.addProperty("rule_link", str(texts, "top_rule_link"));
        struct.add("top", top);
        struct.add("origin_share", action(texts, "origin", originText));
        struct.add("custom_share", action(texts, "custom", originText + "\n" + user.name + "推荐，下单有返利"));
        struct.add("cmd_share", action(texts, "cmd", cmd));
        JsonObject images = new JsonObject();
        images.addProperty("title", str(texts, "image_title"));
        JsonArray list = new JsonArray();
        if (known != null && known.has("images")) {
            for (JsonElement e : fill(known.get("images"), vars).getAsJsonArray()) {
                list.add(e);
            }
        } else if (!str(goods, "image").isEmpty()) {
            list.add(str(goods, "image"));
        }
        images.add("images", list);
        struct.add("image_share", images);
        return struct;
    }

    // -----------------------------------------------------------------------------------------
    // waimai

    public Object waimaiIndex(Call call) {
        Map<String, String> vars = vars(call);
        JsonObject waimai = obj(shop(), "waimai");
        JsonObject struct = new JsonObject();
        struct.add("miniapp_text", fill(waimai.get("miniapp_text"), vars));
        struct.add("miniapp_uri", fill(waimai.get("miniapp_uri"), vars));
        JsonArray malls = new JsonArray();
        for (JsonElement e : arr(waimai, "malls")) {
            malls.add(mallFigures(e.getAsJsonObject(), call.user, vars));
        }
        struct.add("malls", malls);
        return struct;
    }

    public Object waimaiConvert(Call call) throws ApiError {
        call.requireUser();
        int mallCode = call.intParam("mall", 0);
        JsonObject mall = findByCode(arr(obj(shop(), "waimai"), "malls"), mallCode);
        if (mall == null) {
            throw new ApiError(1, "暂不支持该外卖平台");
        }
        JsonObject info = new JsonObject();
        info.addProperty("mall_code", mallCode);
        copyFilled(mall, info, vars(call), "title", "jump_links", "app_link", "web_link", "wx_miniapp",
                "share_text", "share_toast", "tip_alert_info");
        return info;
    }

    public Object waimaiShareConvert(Call call) throws ApiError {
        call.requireUser();
        JsonObject mall = findByCode(arr(obj(shop(), "waimai"), "malls"), call.intParam("mall", 0));
        if (mall == null) {
            throw new ApiError(1, "暂不支持该外卖平台");
        }
        JsonObject info = new JsonObject();
        copyFilled(mall, info, vars(call), "share_text", "share_image", "share_qrcode_image", "desc");
        info.addProperty("share_text_toast", "文案已复制，快去分享吧");
        info.addProperty("share_image_toast", "海报已保存到相册");
        return info;
    }

    // -----------------------------------------------------------------------------------------
    // favourites bar

    public Object favoritesInfo(Call call) {
        Map<String, Object> struct = new HashMap<>();
        int count = call.user == null ? 0 : activeFavorites(call.user);
        struct.put("info", count == 0 ? "" : "你有" + count + "件收藏商品正在比价，降价提醒你");
        return struct;
    }

    /** The user's favourites whose comparing countdown has not run out (FavoriteApi keeps them). */
    public int activeFavorites(User user) {
        long now = System.currentTimeMillis() / 1000;
        int count = 0;
        for (FavoriteApi.Favorite f : FavoriteApi.favorites(user)) {
            if (FavoriteApi.endSeconds(backend, f) > now) {
                count++;
            }
        }
        return count;
    }

    // -----------------------------------------------------------------------------------------
    // helpers

    public JsonObject shop() {
        return backend.data("shop");
    }

    /** One mall line with the user's order count and rebate amount in that mall ("0" signed out). */
    public JsonObject mallFigures(JsonObject mall, User user, Map<String, String> vars) {
        int code = mall.get("mall_code").getAsInt();
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        if (user != null) {
            for (JsonObject order : OrderApi.ordersOf(backend, user)) {
                // refunded orders (status 2) earn nothing
                if (order.has("mall_code") && order.get("mall_code").getAsInt() == code
                        && !(order.has("status") && order.get("status").getAsInt() == 2)) {
                    count++;
                    amount = amount.add(new BigDecimal(str(order, "fl_amount").isEmpty() ? "0" : str(order, "fl_amount")));
                }
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("mall_code", code);
        line.addProperty("mall", str(mall, "mall"));
        line.add("icon", fill(mall.get("icon"), vars));
        line.addProperty("order_count", String.valueOf(count));
        line.addProperty("amount", user == null ? "0" : amount.setScale(2).toPlainString());
        return line;
    }

    public Map<String, String> vars(Call call) {
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("base", backend.baseUrl());
        vars.put("uid", call.user == null ? "0" : String.valueOf(call.user.id));
        vars.put("link", call.param("link", ""));
        return vars;
    }

    /** The buy command of one goods item for one user: the same goods and user give the same code. */
    public static String command(String goodsId, User user) {
        long h = (goodsId + "/" + user.id).hashCode() & 0xffffffffL;
        return "￥" + Long.toString(h, 36).toUpperCase() + "￥";
    }

    public JsonObject action(JsonObject texts, String prefix, String content) {
        JsonObject action = new JsonObject();
        action.addProperty("title", str(texts, prefix + "_title"));
        action.addProperty("btn_text", str(texts, prefix + "_btn_text"));
        action.addProperty("toast", str(texts, prefix + "_toast"));
        action.addProperty("content", content);
        return action;
    }

    public void copyFilled(JsonObject from, JsonObject to, Map<String, String> vars, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, fill(from.get(key), vars));
            }
        }
    }

    /** A copy of the element with {name} replaced in every string. */
    public static JsonElement fill(JsonElement element, Map<String, String> vars) {
        if (element == null || element.isJsonNull()) {
            return new JsonPrimitive("");
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), fill(e.getValue(), vars));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(fill(e, vars));
            }
            return copy;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (!p.isString()) {
            return p;
        }
        String text = p.getAsString();
        for (Map.Entry<String, String> v : vars.entrySet()) {
            text = text.replace("{" + v.getKey() + "}", v.getValue() == null ? "" : v.getValue());
        }
        return new JsonPrimitive(text);
    }

    public JsonObject findGoods(String goodsId) {
        for (JsonElement e : arr(shop(), "goods")) {
            if (str(e.getAsJsonObject(), "item_id").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static String queryParam(String rawQuery, String name) {
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static JsonObject findByCode(JsonArray malls, int code) {
        for (JsonElement e : malls) {
            if (e.getAsJsonObject().get("mall_code").getAsInt() == code) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    public static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
