/*
 * Stand-in for the Taobao trade SDK, which is not served: how a trade page opens.
 */
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Auto
}
