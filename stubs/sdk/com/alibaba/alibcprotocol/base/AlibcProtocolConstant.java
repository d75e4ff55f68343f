/*
 * Stand-in for the Taobao trade SDK, which is not served: link patterns of affiliate (union) links.
 */
package com.alibaba.alibcprotocol.base;

public class AlibcProtocolConstant {
    public static final String[] TUNION_URL_PATTERNS = {
            "^http(s)?://s\\.click\\.taobao\\.com/(.*)",
            "^http(s)?://uland\\.taobao\\.com/(.*)",
    };
}
