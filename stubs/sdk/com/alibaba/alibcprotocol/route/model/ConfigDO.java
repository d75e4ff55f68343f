/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

import java.util.List;

public class ConfigDO {
    private List<BizPatternDO> bizPattern;
    private MiscDO misc;
    private List<UrlTypeDO> urlTypeConfig;

    public List<BizPatternDO> getBizPattern() {
        return bizPattern;
    }

    public MiscDO getMisc() {
        return misc;
    }

    public List<UrlTypeDO> getUrlTypeConfig() {
        return urlTypeConfig;
    }
}
