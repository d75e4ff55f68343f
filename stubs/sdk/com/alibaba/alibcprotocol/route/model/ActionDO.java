/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

public class ActionDO {
    private String openType;
    private ParamDO param;

    public String getOpenType() {
        return openType;
    }

    public ParamDO getParam() {
        return param;
    }

    public static class ParamDO {
        private String targetPath;

        public String getTargetPath() {
            return targetPath;
        }
    }
}
