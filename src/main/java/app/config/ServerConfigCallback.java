/*
 * Receives the ServerConfig parsed from an HTTP JSON response, writes it to the store's
 * preferences, then reloads it so the store's in-memory config matches what was just saved.
 */
package app.config;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * 服务器配置回调
 */
public class ServerConfigCallback extends DofanHttpJsonCallback<ServerConfig> {

    public final ServerConfigStore store;

    public ServerConfigCallback(ServerConfigStore store) {
        this.store = store;
    }

    @Override
    public void onCallbackResult(ServerConfig config) {
        store.saveConfig(config);
        store.loadConfig();
    }
}
