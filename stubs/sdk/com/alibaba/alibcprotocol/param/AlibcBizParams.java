/*
 * Stand-in for the Taobao trade SDK, which is not served: business parameters of a page.
 */
package com.alibaba.alibcprotocol.param;

import java.util.Map;

public class AlibcBizParams {
    private String id;
    private String sellerId;
    private Map<String, String> extParams;

    public String getId() {
        return id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}
