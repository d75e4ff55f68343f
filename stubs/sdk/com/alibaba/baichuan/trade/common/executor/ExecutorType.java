/*
 * Stand-in for the Taobao trade SDK, which is not served: executor kinds.
 */
package com.alibaba.baichuan.trade.common.executor;

public enum ExecutorType {
    NORMAL, UI
}
