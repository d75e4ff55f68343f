/*
 * Stand-in for the Taobao trade SDK, which is not served: page configuration data.
 */
package com.alibaba.alibcprotocol.route.model;

public class MiscDO {
    private String al;
    private String em;
    private String failMode;
    private String launchExBrand;
    private String launchSwitch;
    private String launchTimes;
    private int st;

    public String getAl() {
        return al;
    }

    public String getEm() {
        return em;
    }

    public String getFailMode() {
        return failMode;
    }

    public String getLaunchExBrand() {
        return launchExBrand;
    }

    public String getLaunchSwitch() {
        return launchSwitch;
    }

    public String getLaunchTimes() {
        return launchTimes;
    }

    public int getSt() {
        return st;
    }
}
