/*
 * Stand-in for the Taobao trade SDK, which is not served: a routing request for a link or page code.
 */
package com.alibaba.alibcprotocol.route;

import com.alibaba.alibcprotocol.route.model.ActionDO;

import java.util.List;
import java.util.Map;

public class RouteRequest {
    private String rawUrl;
    private String pageType;
    private String bizType;
    private Map<String, String> suiteParams;
    private Map<String, Object> extParams;
    private List<ActionDO> actionList;
    private boolean launchApp;

    public RouteRequest(String rawUrl, String pageType) {
        this.rawUrl = rawUrl;
        this.pageType = pageType;
    }

    public RouteRequest(String rawUrl, Map<String, String> suiteParams) {
        this.rawUrl = rawUrl;
        this.suiteParams = suiteParams;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Map<String, Object> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, Object> extParams) {
        this.extParams = extParams;
    }

    public List<ActionDO> getActionList() {
        return actionList;
    }

    public boolean isLaunchApp() {
        return launchApp;
    }

    public void setLaunchApp(boolean launchApp) {
        this.launchApp = launchApp;
    }

    @Override
    public String toString() {
        return "RouteRequest{rawUrl=" + rawUrl + ", pageType=" + pageType + ", bizType=" + bizType + "}";
    }
}
