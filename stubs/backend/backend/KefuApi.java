package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the customer service area. Its content is data/kefu.json:
 * api/kefu/new_info answers "new_info" (FAQ and service links), api/kefu/info the QR-code card
 * ("card"), api/kefu/taxkefu_url the tax help link. {base} in the texts becomes the stand-in's
 * address.
 */
public class KefuApi {

    public void register(Backend backend) {
        backend.route("api/kefu/new_info", call -> content(backend, "new_info"));
        backend.route("api/kefu/info", call -> content(backend, "card"));
        backend.route("api/kefu/taxkefu_url", call -> {
            Map<String, Object> struct = new LinkedHashMap<>();
            struct.put("taxkefu_url", content(backend, "taxkefu_url").getAsString());
            return struct;
        });
    }

    private static JsonElement content(Backend backend, String key) {
        JsonElement value = backend.data("kefu").get(key);
        if (value == null) {
            return new JsonObject();
        }
        return JsonParser.parseString(value.toString().replace("{base}", backend.baseUrl()));
    }
}
