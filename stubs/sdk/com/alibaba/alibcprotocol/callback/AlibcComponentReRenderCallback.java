/*
 * Stand-in for the Taobao trade SDK, which is not served: component re-render callback (only handed around).
 */
package com.alibaba.alibcprotocol.callback;

public interface AlibcComponentReRenderCallback {
}
