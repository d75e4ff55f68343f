/*
 * Stand-in for the Taobao trade SDK, which is not served: the remote page configuration. There is no
 * configuration server, so no configuration is ever fetched (getConfig and getPage give null).
 */
package com.alibaba.alibcprotocol.route.config;

import android.content.Context;

import com.alibaba.alibcprotocol.route.model.ConfigDO;
import com.alibaba.alibcprotocol.route.model.PageDO;

public class AlibcConfigService {
    private static final AlibcConfigService INSTANCE = new AlibcConfigService();

    private ConfigDO config;
    private PageDO page;

    public static AlibcConfigService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public ConfigDO getConfig() {
        return config;
    }

    public PageDO getPage() {
        return page;
    }

    public void refreshConfig(Context context, String key) {
    }
}
