/*
 * Stand-in for the Taobao trade SDK, which is not served: native library loader proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import android.content.Context;

public interface IAlibcSoLoadProxy {
    void registerSoLoad(String name, String soName);

    void initSoLoad(Context context, String key, String zipName);

    void loadSo(Context context, String key, String zipName, String soName);
}
