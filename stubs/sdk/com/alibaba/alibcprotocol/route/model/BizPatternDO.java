/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

public class BizPatternDO {
    private String bizCode;
    private String[] pattern;

    public String getBizCode() {
        return bizCode;
    }

    public String[] getPattern() {
        return pattern;
    }
}
