/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

import java.util.List;

public class SuiteDO {
    private String code;
    private String type;
    private List<FuncDO> funcs;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public List<FuncDO> getFuncs() {
        return funcs;
    }
}
