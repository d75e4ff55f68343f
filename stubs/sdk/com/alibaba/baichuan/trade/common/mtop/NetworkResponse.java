/*
 * Stand-in for the Taobao trade SDK, which is not served: a response of the SDK's gateway.
 */
package com.alibaba.baichuan.trade.common.mtop;

import java.util.Map;

public class NetworkResponse {
    public Map<String, Object> data;
    public String errorCode;
    public String errorMsg;
}
