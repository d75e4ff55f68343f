/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

public class UrlTypeDO {
    private String type;
    private String[] pattern;

    public String getType() {
        return type;
    }

    public String[] getPattern() {
        return pattern;
    }
}
