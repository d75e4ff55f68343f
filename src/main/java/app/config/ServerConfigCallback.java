package app.config;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * 服务器配置回调
 */
public class ServerConfigCallback extends DofanHttpJsonCallback {

    public final ServerConfigStore store;

    public ServerConfigCallback(ServerConfigStore store) {
        this.store = store;
    }

    @Override
    public void onCallbackResult(Object data) {
        ServerConfig config = ((ServerConfig) data);
        store.saveConfig(config);
        store.loadConfig();
    }
}
