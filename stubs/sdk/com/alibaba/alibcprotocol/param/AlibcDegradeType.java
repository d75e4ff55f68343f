/*
 * Stand-in for the Taobao trade SDK, which is not served: what to open when the Taobao app is absent.
 */
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType {
    H5, Download, NONE
}
