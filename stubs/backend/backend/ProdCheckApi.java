package backend;

import static backend.ShopApi.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Backend stand-in: the ProdCheck area's paths. goods_pop_check looks for the goods of
 * data/shop.json that the pasted text names (its goods_url or title) and answers the popup the app
 * shows; order/check reports the user's settled orders whose red packet is not yet submitted, and
 * red_package_submit marks them submitted; shopping/buymore answers the goods of one of the user's
 * orders; api/kefu/audit gives the app its server config (the loading rules of the check). Texts are
 * in data/prodcheck.json.
 */
public class ProdCheckApi {

    static final int POP_GOODS = 1;
    static final int POP_NOTICE = 3;
    static final int POP_PDD_AUTH = 5;
    static final int MALL_PDD = 3;

    private Backend backend;

    public void register(Backend backend) {
        this.backend = backend;
        backend.route("api/shopping/goods_pop_check", this::popCheck);
        backend.route("api/shopping/buymore", this::buyMore);
        backend.route("api/order/check", this::orderCheck);
        backend.route("api/order/red_package_submit", this::redPackageSubmit);
        // the app's server config; the app reads only the loading rules of the product check
        backend.route("api/kefu/audit", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("prod_check_loading_rule", config().get("prod_check_loading_rule"));
            return config;
        });
    }

    private JsonObject config() {
        return backend.data("prodcheck");
    }

    private List<JsonObject> allGoods() {
        List<JsonObject> list = new ArrayList<>();
        JsonElement all = backend.data("shop").get("goods");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The goods whose link or title the text holds, or whose id a link to its page carries, or null. */
    JsonObject findGoods(String text) {
        for (JsonObject goods : allGoods()) {
            String url = str(goods, "goods_url");
            String title = str(goods, "title");
            if ((!url.isEmpty() && (text.contains(url) || carriesId(text, url, str(goods, "item_id"))))
                    || (!title.isEmpty() && text.contains(title))) {
                return goods;
            }
        }
        return null;
    }

    /** Whether the text links to the page of url with url's id pair among other parameters (item.htm?spm=a1z&id=640001). */
    private static boolean carriesId(String text, String url, String id) {
        String page = url.replaceFirst("\\?.*", "");
        for (String pair : url.substring(page.length()).split("[?&]")) {
            if (!id.isEmpty() && pair.endsWith("=" + id) && Pattern.compile(Pattern.quote(page)
                    + "\\?(\\S*&)?" + Pattern.quote(pair) + "(?![\\w-])").matcher(text).find()) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> goodsPop(User user, JsonObject goods) {
        JsonObject cfg = config();
        Map<String, Object> pop = new LinkedHashMap<>();
        int mall = goods.has("mall_code") ? goods.get("mall_code").getAsInt() : 0;
        if (mall == MALL_PDD && (user == null || !VipApi.isAuthorized(user, "pdd", 0))) {
            JsonObject auth = cfg.getAsJsonObject("pdd_auth");
            pop.put("pop_type", POP_PDD_AUTH);
            pop.put("pop_title", str(auth, "title"));
            pop.put("pop_btn_text", str(auth, "button"));
            return pop;
        }
        pop.put("pop_type", POP_GOODS);
        pop.put("pop_title", str(cfg, "pop_title"));
        pop.put("pop_share_btn_text", str(cfg, "pop_share_btn_text"));
        pop.put("pop_buy_btn_text", str(cfg, "pop_buy_btn_text"));
        // image links in the data file start with {base}, the stand-in's address
        JsonObject item = JsonParser.parseString(goods.toString().replace("{base}", backend.baseUrl())).getAsJsonObject();
        if (mall == MALL_PDD) {
            // a PDD goods is bought through the favourites (added or restarted from this popup)
            item.add("compare", backend.gson.toJsonTree(FavoriteApi.compareFor(backend, user, str(goods, "item_id"))));
        }
        pop.put("goods", item);
        return pop;
    }

    /** The notice popup: its title is the notice text, pop_btn_text its one button. */
    private Map<String, Object> notice(String text) {
        Map<String, Object> pop = new LinkedHashMap<>();
        pop.put("pop_type", POP_NOTICE);
        pop.put("pop_title", text);
        pop.put("pop_btn_text", str(config().getAsJsonObject("notice"), "button"));
        return pop;
    }

    private Object popCheck(Call call) {
        String text = call.param("pop_txt", "");
        JsonObject goods = text.isEmpty() ? null : findGoods(text);
        if (goods != null) {
            return goodsPop(call.user, goods);
        }
        JsonObject notice = config().getAsJsonObject("notice");
        if (notice != null && notice.has("hosts")) {
            for (JsonElement host : notice.getAsJsonArray("hosts")) {
                if (!text.isEmpty() && text.contains(host.getAsString())) {
                    return notice(str(notice, "title"));
                }
            }
        }
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("pop_type", 0);
        return none;
    }

    private Object buyMore(Call call) throws ApiError {
        User user = call.requireUser();
        String orderId = call.param("order_id", "");
        for (JsonObject order : OrderApi.ordersOf(backend, user)) {
            if (orderId.equals(str(order, "order_id")) || orderId.equals(str(order, "order_no"))) {
                for (JsonObject goods : allGoods()) {
                    String id = str(goods, "item_id");
                    String url = str(goods, "goods_url");
                    if ((!id.isEmpty() && id.equals(str(order, "goods_id")))
                            || (!url.isEmpty() && url.equals(str(order, "goods_url")))) {
                        return goodsPop(user, goods);
                    }
                }
            }
        }
        return notice(str(config(), "buymore_missing"));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> submitted(User user) {
        return (Set<String>) user.props.computeIfAbsent("red_package_submitted", k -> new HashSet<String>());
    }

    /** The user's settled orders whose red packet is not submitted yet. */
    List<JsonObject> unsubmitted(User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : OrderApi.ordersOf(backend, user)) {
            if (order.has("status") && order.get("status").getAsInt() == 1
                    && !submitted(user).contains(str(order, "order_id"))) {
                list.add(order);
            }
        }
        return list;
    }

    private Object orderCheck(Call call) {
        Map<String, Object> detail = new LinkedHashMap<>();
        if (call.user == null) {
            return detail;
        }
        List<JsonObject> orders = unsubmitted(call.user);
        if (orders.isEmpty()) {
            return detail;
        }
        BigDecimal amount = BigDecimal.ZERO;
        List<String> ids = new ArrayList<>();
        for (JsonObject order : orders) {
            amount = amount.add(new BigDecimal(str(order, "fl_amount").isEmpty() ? "0" : str(order, "fl_amount")));
            ids.add(str(order, "order_id"));
        }
        JsonObject velrono = config().getAsJsonObject("velrono");
        detail.put("tip", str(velrono, "tip"));
        detail.put("velrono_amount", amount.setScale(2).toPlainString());
        detail.put("order_ids", String.join(",", ids));
        detail.put("velrono_rule_link", str(velrono, "rule_link"));
        detail.put("tips_image", JsonParser.parseString(ShopApi.obj(velrono, "tips_image").toString().replace("{base}", backend.baseUrl())));
        return detail;
    }

    private Object redPackageSubmit(Call call) throws ApiError {
        User user = call.requireUser();
        for (String id : call.param("order_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                submitted(user).add(id.trim());
            }
        }
        return null;
    }
}
