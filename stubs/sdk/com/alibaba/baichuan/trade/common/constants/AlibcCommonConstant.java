/*
 * Stand-in for the Taobao trade SDK, which is not served: constants.
 */
package com.alibaba.baichuan.trade.common.constants;

public class AlibcCommonConstant {
    public static final String BC_LAUNCH_COUNT = "bc_launch_count";
}
