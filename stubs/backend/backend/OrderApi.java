package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the Order area's paths. The orders come from outside the
 * backend (mall feeds), so they live in stubs/backend/data/orders.json, per user (keyed by the
 * user's login auth code) with their status; the tabs there say which statuses each tab shows.
 * api/order/tabs lists the tabs, api/order/list filters the user's orders by tab and pages them.
 */
public class OrderApi {

    public void register(Backend backend) {
        backend.route("api/order/tabs", call -> tabs(backend));
        backend.route("api/order/list", call -> list(backend, call));
    }

    /** The user's orders from data/orders.json, newest first (an empty list when there are none). */
    public static List<JsonObject> ordersOf(Backend backend, User user) {
        List<JsonObject> orders = new ArrayList<>();
        JsonObject byUser = backend.data("orders").getAsJsonObject("orders");
        if (user == null || byUser == null || !byUser.has(user.authCode)) {
            return orders;
        }
        for (JsonElement e : byUser.getAsJsonArray(user.authCode)) {
            orders.add(e.getAsJsonObject());
        }
        orders.sort((a, b) -> ShopApi.str(b, "order_time").compareTo(ShopApi.str(a, "order_time")));
        return orders;
    }

    /** One of the user's orders by its order_id, or null. */
    public static JsonObject findOrder(Backend backend, User user, String orderId) {
        for (JsonObject order : ordersOf(backend, user)) {
            if (ShopApi.str(order, "order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private static Object tabs(Backend backend) {
        JsonObject data = backend.data("orders");
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonElement e : ShopApi.arr(data, "tabs")) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", e.getAsJsonObject().get("id").getAsInt());
            tab.put("name", ShopApi.str(e.getAsJsonObject(), "name"));
            tabs.add(tab);
        }
        Map<String, Object> struct = new LinkedHashMap<>();
        struct.put("velrono_rule_link", ShopApi.str(data, "rule_link"));
        struct.put("velrono_tabs", tabs);
        return struct;
    }

    private static Object list(Backend backend, Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject data = backend.data("orders");
        int tabId = call.intParam("tab_id", 0);
        JsonArray statuses = null;
        for (JsonElement e : ShopApi.arr(data, "tabs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == tabId) {
                statuses = e.getAsJsonObject().getAsJsonArray("status");
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject order : ordersOf(backend, user)) {
            // a tab without statuses (all) shows every order
            if (statuses == null || statuses.size() == 0 || statuses.contains(order.get("status"))) {
                shown.add(row(backend, data, order));
            }
        }
        Map<String, Object> struct = new LinkedHashMap<>();
        // the client puts top_area above the rows of every page it gets, so only page 1 carries it
        if (call.intParam("page", 1) <= 1 && data.has("top_area")) {
            struct.put("top_area", UserApi.image(backend, data.getAsJsonObject("top_area")));
        }
        struct.put("orders", call.page(shown));
        return struct;
    }

    private static JsonObject row(Backend backend, JsonObject data, JsonObject order) {
        JsonObject row = order.deepCopy();
        for (String key : new String[]{"mall_icon", "goods_pic"}) {
            String path = ShopApi.str(order, key);
            if (!path.isEmpty() && !path.contains("://")) {
                row.addProperty(key, backend.baseUrl() + path);
            }
        }
        row.remove("status");
        row.addProperty("order_no_desc", "订单号：" + ShopApi.str(order, "order_no"));
        JsonObject desc = data.getAsJsonObject("status_desc");
        String status = order.has("status") ? order.get("status").getAsString() : "";
        row.addProperty("order_status_desc", desc != null && desc.has(status) ? desc.get(status).getAsString() : "");
        return row;
    }
}
