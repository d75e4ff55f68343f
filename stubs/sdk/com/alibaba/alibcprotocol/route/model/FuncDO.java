/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

public class FuncDO {
    private String code;
    private String baseUrl;

    public String getCode() {
        return code;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
