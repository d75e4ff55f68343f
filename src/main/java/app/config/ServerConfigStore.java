/*
 * Keeps the server config as a JSON string in private preferences and a parsed copy in memory.
 * requestAuditConfig sends a request whose callback calls saveConfig and then loadConfig, so the
 * cached config is refreshed from what was written. Until loadConfig has run, config stays null.
 */
package app.config;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.viewmodel.RequestViewModel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 服务器配置信息
 */
public class ServerConfigStore extends RequestViewModel {

    private static final String TAG_STRUCT = "struct";

    // 缓存的配置信息
    public ServerConfig config;

    public SharedPreferences prefs;

    public ServerConfigStore(Context context) {
        super(context);

        prefs = context.getSharedPreferences("common_server_config", Context.MODE_PRIVATE);
    }

    public final void saveConfig(ServerConfig config) {
        // A null config is written as an empty string, which loadConfig treats the same as no
        // stored config.
        String json = config == null ? "" : CommonUtils.toJson(config);
        prefs.edit()
                .putString(TAG_STRUCT, json)
                .commit();
    }

    public final void loadConfig() {
        String json = prefs.getString(TAG_STRUCT, "");
        // An empty stored string, or JSON that parses to null, gives a fresh empty ServerConfig,
        // so config is non-null once this has run.
        ServerConfig config = !CommonUtils.isEmpty(json) ? CommonUtils.fromJson(json, ServerConfig.class) : null;
        this.config = config != null ? config : new ServerConfig();
    }

    /**
     * 获取审核配置
     */
    public void requestAuditConfig() {
        HttpRequest request = ApiRequests.buildRequest("api/kefu/audit");
        request.showLoading = false;
        ServerConfigCallback callback = new ServerConfigCallback(this);
        // The request's hash code serves as the id handed to startRequest.
        startRequest(request.hashCode(), request, callback);
    }
}
