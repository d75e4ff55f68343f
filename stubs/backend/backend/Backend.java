package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: a small working replacement of the app's backend on the JDK's HTTP server,
 * on the loopback address. Every answer is HTTP 200 with the envelope the client reads,
 * {"code":0,"msg":"","struct":{...}}; a handler's ApiError gives its code and msg instead, and an
 * unknown path gets HTTP 404 with {"code":404,"msg":"unknown api"}.
 *
 * Each area registers its paths in its own class (ShopApi, UserApi, ...; see the constructor)
 * and reads its content from stubs/backend/data/&lt;area&gt;.json, loaded at start (the directory is
 * the system property backend.data, default stubs/backend/data). Core paths here: api/user/login
 * (auth_code finds or makes the user and issues a new token) and api/user/check. A request's
 * auth_token parameter names its user (Call.user).
 *
 * GET static/<path> answers with the file stubs/backend/static/<path> (system property backend.static).
 *
 * Run alone: java backend.Backend [port]  (prints the base URL to point the app at).
 */
public class Backend {

    /** A handler for one path: returns the struct (any object Gson can write; null gives {}). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public final Gson gson = new Gson();
    public final Map<String, Handler> routes = new HashMap<>();
    public final Map<String, JsonObject> data = new HashMap<>();
    public final Map<String, User> usersByCode = new HashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    private HttpServer server;

    public Backend() {
        route("api/user/login", this::login);
        route("api/user/check", call -> {
            Map<String, Object> struct = new HashMap<>();
            struct.put("is_active", call.user != null && call.user.active);
            return struct;
        });
        new ShopApi().register(this);
        new ProdCheckApi().register(this);
        new UserApi().register(this);
        new OrderApi().register(this);
        new InviteApi().register(this);
        new KefuApi().register(this);
        new SettingApi().register(this);
        new AccountApi().register(this);
        new FavoriteApi().register(this);
        new VipApi().register(this);
        new TaobaoApi().register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The content of data/&lt;area&gt;.json (an empty object when the file is absent). */
    public JsonObject data(String area) {
        JsonObject content = data.get(area);
        if (content == null) {
            content = new JsonObject();
            File file = new File(System.getProperty("backend.data", "stubs/backend/data"), area + ".json");
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    content = JsonParser.parseReader(reader).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
            data.put(area, content);
        }
        return content;
    }

    /** The content of data/&lt;area&gt;.json decoded into the given class. */
    public <T> T data(String area, Class<T> type) {
        return gson.fromJson(data(area), type);
    }

    private Object login(Call call) throws ApiError {
        String code = call.param("auth_code", "");
        if (code.isEmpty()) {
            throw new ApiError(1, "登录失败，请重试");
        }
        String token = signIn(code);
        User user = tokens.get(token);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_token", token);
        info.put("user_icon", user.icon);
        info.put("user_id", String.valueOf(user.id));
        info.put("user_name", user.name);
        return info;
    }

    /** Finds or makes the user of this auth code and issues a new token for it. */
    public synchronized String signIn(String code) {
        User user = usersByCode.get(code);
        if (user == null) {
            user = new User(users.size() + 1, code);
            user.name = "用户" + user.id;
            user.icon = "";
            usersByCode.put(code, user);
            users.put(user.id, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Removes the account: its tokens stop naming it and its auth code will make a new user. */
    public void removeUser(User user) {
        user.active = false;
        usersByCode.remove(user.authCode);
        tokens.values().removeIf(u -> u == user);
    }

    /** Starts on the loopback address; port 0 takes a free port. Loads every data file first. */
    public Backend start(int port) throws IOException {
        File[] files = new File(System.getProperty("backend.data", "stubs/backend/data")).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    data(file.getName().substring(0, file.getName().length() - 5));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL to point the app at, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(body, params);
            }
            Handler handler = routes.get(path);
            if (path.startsWith("static/")) {
                serveFile(exchange, path);
                return;
            } else if (handler == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "unknown api");
            } else {
                Call call;
                Object struct;
                synchronized (this) {
                    call = new Call(exchange.getRequestMethod(), path, params, tokens.get(params.get("auth_token")));
                    struct = handler.handle(call);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "");
                envelope.add("struct", struct == null ? new JsonObject() : gson.toJsonTree(struct));
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("struct", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file under stubs/backend/static/ (images for the data files: "{base}static/shop/x.png"). */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(System.getProperty("backend.static", "stubs/backend/static"), path.substring("static/".length()));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        byte[] out = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }
}
