/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

import java.util.List;

public class PageDO {
    private MiscDO misc;
    private List<SuiteDO> suites;

    public MiscDO getMisc() {
        return misc;
    }

    public List<SuiteDO> getSuites() {
        return suites;
    }
}
