/*
 * Holds the string keys and values shared across the trade code: request parameter names, suite
 * template codes, page container types, degrade options, client identifiers and the default back
 * and download addresses. All are public static final Strings, so callers match them by value.
 */
package com.renvoro.nb_trade.base;

/**
 * Constants used by the trade SDK
 */
public class DorriroBizConstant {

    public static final String APPKEY = "appkey";
    public static final String PID = "pid";
    public static final String SUB_PID = "subPid";
    public static final String ADZONE_ID = "adzoneid";
    public static final String UNION_ID = "unionId";
    public static final String MATERIAL_SOURCE_URL = "materialSourceUrl";
    public static final String BACK_URL = "backUrl";
    public static final String MODULE = "module";
    public static final String RELATION_ID = "relationId";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String DETAIL = "detail";
    public static final String SHOP = "shop";
    public static final String LIVE_ROOM_SUITE_CODE = "suite://bc.suite.live/baichuan.liveroom.template";
    public static final String DETAIL_SUITE_CODE = "suite://bc.suite.basic/bc.template.detail";

    // native、h5、miniapp
    public static final String NATIVE_PAGE_TYPE = "native";
    public static final String H5_PAGE_TYPE = "h5";
    /**
     * Same value as H5_PAGE_TYPE. DEGRADE_TO_H5 is "H5" in upper case, so an equals() check
     * between the two does not match.
     */
    public static final String H5 = "h5";
    public static final String MINIAPP_PAGE_TYPE = "miniapp";

    // 兜底方案
    public static final String DEGRADE_TYPE = "degradeType";
    public static final String DEGRADE_URL = "degradeH5Url";
    public static final String DEGRADE_TO_H5 = "H5";
    public static final String DEGRADE_TO_DOWNLOAD = "Download";

    /**
     * TAOBAO_CLIENT and TMALL_CLIENT below have matching download page constants,
     * TAOBAO_CLIENT_URL and TMALL_CLIENT_URL.
     */
    public static final String CLIENT_TYPE = "clientType";
    public static final String TAOBAO_CLIENT = "taobao";
    public static final String TMALL_CLIENT = "tmall";
    public static final String DEGRADE_TO_NONE = "NONE";

    // 默认的backurl
    public static final String DEFAULT_BACK_URL = "alisdk://";
    public static final String TMALL_CLIENT_URL = "https://pages.tmall.com/wow/mit/act/download";
    public static final String TAOBAO_CLIENT_URL = "https://h5.m.taobao.com/bcec/downloadTaobao.html?appstore=false";
}
