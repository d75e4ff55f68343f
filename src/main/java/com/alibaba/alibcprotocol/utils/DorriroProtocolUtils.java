/*
 * Static helpers for a routing and trade-launch layer that reads the shared config service
 * singleton and the trade context holder. One group checks mini-app URLs: checkNative calls
 * allowLaunch, then verifyInSuite, which calls matchSuiteUrl, which calls matchUrl, isSamePath and
 * hasPageParams against configured suite functions. Another group copies show, biz and taoke
 * parameters into Bundles and maps, resolving the degrade type and URL with a config fallback.
 * executePreLaunch throttles an explicit activity launch through a "BCLaunch" preferences file and
 * a 24-hour window. reAssembleUrl merges extra parameters into a mini-app URL's page or query
 * value through assembleUrlParams, appendPageParams and appendQueryParams.
 */
package com.alibaba.alibcprotocol.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.TypedValue;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.base.AlibcUrlCheck;
import com.alibaba.alibcprotocol.business.ShortUrlRequester;
import com.alibaba.alibcprotocol.extension.ParamInterceptorCenter;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.route.config.AlibcConfigService;
import com.alibaba.alibcprotocol.route.model.ActionDO;
import com.alibaba.alibcprotocol.route.model.BizPatternDO;
import com.alibaba.alibcprotocol.route.model.ConfigDO;
import com.alibaba.alibcprotocol.route.model.FuncDO;
import com.alibaba.alibcprotocol.route.model.MiscDO;
import com.alibaba.alibcprotocol.route.model.PageDO;
import com.alibaba.alibcprotocol.route.model.SuiteDO;
import com.alibaba.alibcprotocol.route.model.UrlTypeDO;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.constants.AlibcCommonConstant;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.utils.AlibcCommonUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no instance fields. Every method is static, and state comes only from the config service,
 * the trade context and SharedPreferences.
 */
public class DorriroProtocolUtils {
    /**
     * Log tag, set to the simple class name.
     */
    private static final String TAG = DorriroProtocolUtils.class.getSimpleName();
    public static final String H5_INTERCEPTOR_CLASS = "com.alibaba.alibcwebview.DorriroH5Interceptor";
    public static final String APPLINK_INTERCEPTOR_CLASS = "com.alibaba.alibcapplink.interceptor.DorriroApplinkInterceptor";
    public static final String LOGIN_INTERCEPTOR_CLASS = "com.alibaba.alibclogin.interceptor.DorriroLoginInterceptor";
    public static final String UCC_LOGIN_INTERCEPTOR_CLASS = "com.alibaba.alibcucclogin.interceptor.DorriroUccLoginInterceptor";

    /**
     * Computes an MD5 sign of rawParams with the common utility and compares it with the given
     * sign using a case-sensitive equals. A null or empty sign is always rejected, even when
     * rawParams is empty.
     */
    public static boolean verifySignValid(String sign, String rawParams) {
        String localSign = AlibcCommonUtils.getMD5Sign(rawParams);
        if (!TextUtils.isEmpty(sign)) {
            return sign.equals(localSign);
        }

        return false;
    }

    /**
     * Decides whether sourceUrl points at the mini-app page described by matchUrl. It compares the
     * "_ariver_appid", "page" and "query" query parameters. For example, a matchUrl with appid 1
     * and page "pages/a" against a source with appid 1 and page "pages/a?k=v" gives mode 1.
     * isSamePath strips "?k=v", so the result is true.
     */
    public static boolean matchUrl(String sourceUrl, String matchUrl) {
        Uri matchUri = Uri.parse(matchUrl);
        String matchAppId = matchUri.getQueryParameter("_ariver_appid");
        String matchPage = matchUri.getQueryParameter("page");
        String matchQuery = matchUri.getQueryParameter("query");

        Uri sourceUri = Uri.parse(sourceUrl);
        String sourceAppId = sourceUri.getQueryParameter("_ariver_appid");
        String sourcePage = sourceUri.getQueryParameter("page");
        String sourceQuery = sourceUri.getQueryParameter("query");

        // 3: page与query都有, 2: 仅有query, 1: 仅有page, 0: 都没有
        int matchMode;
        // The mode depends only on which of page and query the match URL carries. The source URL's
        // parts are checked later, against that mode.
        if (!TextUtils.isEmpty(matchPage) && !TextUtils.isEmpty(matchQuery)) {
            matchMode = 3;
        } else if (TextUtils.isEmpty(matchPage) && !TextUtils.isEmpty(matchQuery)) {
            matchMode = 2;
        } else if (!TextUtils.isEmpty(matchPage)) {
            matchMode = 1;
        } else {
            matchMode = 0;
        }

        // Both app ids must be non-empty and equal before any page or query test. A match URL with
        // neither page nor query (mode 0) therefore never matches, even when the app ids agree.
        if (TextUtils.isEmpty(sourceAppId) || TextUtils.isEmpty(matchAppId) || !sourceAppId.equals(matchAppId)){
            return false;
        } else {
            if (matchMode == 3) {
                if (!TextUtils.isEmpty(sourcePage) && !TextUtils.isEmpty(sourceQuery)) {
                    // The non-short-circuit & evaluates both checks, but the boolean result is the
                    // same as with &&. The source must carry both page and query to reach this
                    // line.
                    return isSamePath(matchPage, sourcePage) & hasPageParams(matchQuery, sourceQuery);
                }
                return false;
            } else if (matchMode == 2) {
                // In query-only mode the source page is ignored. Only the pageId and pagePath
                // segments of the query decide.
                return !TextUtils.isEmpty(sourceQuery) && hasPageParams(matchQuery, sourceQuery);
            } else if (matchMode == 1) {
                return !TextUtils.isEmpty(sourcePage) && isSamePath(matchPage, sourcePage);
            }
            return false;
        }
    }

    /**
     * Compares two page paths after cutting each at its first "?", so "pages/a?x=1" and "pages/a"
     * are equal. An empty path on the A side is never equal to anything. Neither argument may be
     * null.
     */
    public static boolean isSamePath(String pathA, String pathB) {
        int separator1 = pathA.indexOf("?");
        String pagePathA = pathA;
        if (-1 != separator1) {
            pagePathA = pathA.substring(0, separator1);
        }

        int separatory2 = pathB.indexOf("?");
        String pagePathB = pathB;
        if (-1 != separatory2) {
            pagePathB = pathB.substring(0, separatory2);
        }

        if (TextUtils.isEmpty(pagePathA)) {
            return false;
        } else {
            return pagePathA.equals(pagePathB);
        }
    }

    /**
     * Splits both strings on "&". It is true only when a segment containing "pageId=" and a
     * segment containing "pagePath=" each appear word for word in both. With key
     * "pageId=5&pagePath=p" and params "a=1&pagePath=p&pageId=5" the result is true. With
     * "pageId=6" in params it is false. Extra segments on either side are ignored.
     */
    public static boolean hasPageParams(String key, String params) {
        boolean pageParams = false;
        boolean pathParam = false;
        String[] paramsArr = params.split("&");
        String[] keysArr = key.split("&");
        for(String keyValue : keysArr){
            for (String paramsValue : paramsArr){
                if (paramsValue.equals(keyValue) && paramsValue.contains("pageId="))
                    pageParams = true;

                if (paramsValue.equals(keyValue) && paramsValue.contains("pagePath="))
                    pathParam = true;
            }
        }

        return (pageParams && pathParam);
    }

    /**
     * Copies the biz ext params into the Bundle as strings, skipping entries with an empty key or
     * value. A null bizParams or null ext map leaves the Bundle unchanged. Keys already in the
     * Bundle are overwritten.
     */
    public static void addBizParams(Bundle param, AlibcBizParams bizParams) {
        if (bizParams != null) {
            Map<String, String> extParams =  bizParams.getExtParams();
            if (extParams != null) {
                Iterator<Map.Entry<String, String>> iterator = extParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String sdkKey = entry.getKey();
                    String sdkValue = entry.getValue();
                    if (!TextUtils.isEmpty(sdkKey) && !TextUtils.isEmpty(sdkValue))
                        param.putString(sdkKey, sdkValue);
                }
            }
        }
    }

    /**
     * Gathers the taoke fields into a temporary map through putTaokeParams. It then stores each
     * value in the Bundle as its String.valueOf form.
     */
    public static void addTaokeParams(Bundle param, AlibcTaokeParams taokeParams) {
        Map<String, Object> taokeMap = new HashMap<>(16);
        putTaokeParams(taokeMap, taokeParams);
        for (Map.Entry<String, Object> entry : taokeMap.entrySet()){
            param.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Map variant of the Bundle overload. It uses the same collection step and stringifies each
     * value the same way.
     */
    public static void addTaokeParams(Map<String, String> param, AlibcTaokeParams taokeParams) {
        Map<String, Object> taokeMap = new HashMap<>(16);
        putTaokeParams(taokeMap, taokeParams);
        for (Map.Entry<String, Object> entry : taokeMap.entrySet()){
            param.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Same as putTaokeParams with the argument order swapped.
     */
    public static void buildTaokeParams(AlibcTaokeParams taokeParams, Map<String, Object> param) {
        putTaokeParams(param, taokeParams);
    }

    /**
     * Adds pid, subPid, unionId, relationId and materialSourceUrl only when each is non-empty. A
     * null taokeParams adds nothing.
     */
    public static void putTaokeParams(Map<String, Object> param, AlibcTaokeParams taokeParams) {
        if (taokeParams != null) {
            if (!TextUtils.isEmpty(taokeParams.pid))
                param.put("pid", taokeParams.pid);

            if (!TextUtils.isEmpty(taokeParams.subPid))
                param.put("subPid", taokeParams.subPid);

            if (!TextUtils.isEmpty(taokeParams.unionId))
                param.put("unionId", taokeParams.unionId);

            if (!TextUtils.isEmpty(taokeParams.relationId))
                param.put("relationId", taokeParams.relationId);

            if (!TextUtils.isEmpty(taokeParams.materialSourceUrl))
                param.put("materialSourceUrl", taokeParams.materialSourceUrl);

            // The ext entries are written after the fixed fields. An ext key such as "pid"
            // therefore replaces the value taken from taokeParams.pid. Entries with an empty key
            // or value are skipped.
            Map<String, String> extParams =  taokeParams.extParams;
            if (extParams != null) {
                Iterator<Map.Entry<String, String>> iterator = extParams.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String sdkKey = entry.getKey();
                    String sdkValue = entry.getValue();
                    if (!TextUtils.isEmpty(sdkKey) && !TextUtils.isEmpty(sdkValue))
                        param.put(sdkKey, sdkValue);
                }
            }
        }
    }

    /**
     * Writes the back URL, open type and title as given, which may be null. It then writes a
     * client type that falls back to a fixed default when empty.
     */
    public static void addShowParams(Bundle param, AlibcShowParams showParams) {
        if (showParams != null) {
            param.putString("backUrl", showParams.getBackUrl());
            param.putSerializable("openType", showParams.getOpenType());
            param.putString("title", showParams.getTitle());

            String clientType = TextUtils.isEmpty(showParams.getClientType()) ? "taobao" : showParams.getClientType();
            param.putSerializable("clientType", clientType);

            // The type is resolved first because getDegradeUrl only supplies a default page when
            // the type is H5.
            AlibcDegradeType type = getDegradeType(showParams);
            String degradeH5Url = getDegradeUrl(showParams, type, clientType);
            param.putSerializable("degradeType", type);
            param.putString("degradeH5Url", degradeH5Url);
        }
    }

    /**
     * Builds a tracking map whose "module" is "detail" or "shop" when traceKey equals one of them,
     * and "h5" otherwise. When isTrace is true, only the Bundle entries with a non-empty key and
     * non-null value are added. It then returns early without show or taoke data. Otherwise it
     * adds the degrade fields and taoke params, for example module "shop", the resolved
     * degradeType and the pid.
     */
    public static Map<String, Object> obj2Map(AlibcShowParams showParams, AlibcTaokeParams taokeParams, String traceKey, boolean isTrace, Bundle bundle) {
        Map<String, Object> traceMap = new HashMap<>(16);

        if ("detail".equals(traceKey)) {
            traceMap.put("module", "detail");
        } else  if ("shop".equals(traceKey)) {
            traceMap.put("module", "shop");
        } else {
            traceMap.put("module", "h5");
        }

        if (isTrace) {
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                if (keys != null && keys.size() > 0) {
                    for (String key : keys) {
                        Object value = bundle.get(key);
                        if (!TextUtils.isEmpty(key) && value != null) {
                            traceMap.put(key, value);
                        }
                    }
                }
            }
            return traceMap;
        }

        if (showParams != null) {
            // The same client-type default and degrade resolution as addShowParams, so the trace
            // matches what is passed on.
            String clientType = TextUtils.isEmpty(showParams.getClientType()) ? "taobao" : showParams.getClientType();
            AlibcDegradeType type = getDegradeType(showParams);
            String degradeH5Url = getDegradeUrl(showParams, type, clientType);
            traceMap.put("degradeType", type);
            traceMap.put("backUrl", showParams.getBackUrl());
            traceMap.put("degradeH5Url", degradeH5Url);
            traceMap.put("clientType", clientType);
        }

        putTaokeParams(traceMap, taokeParams);

        return traceMap;
    }

    /**
     * Priority is the caller's value, then the config failMode, then Download. failMode "H5" gives
     * H5 and "NONE" gives NONE; both comparisons are case-sensitive. Any other value, or a missing
     * config or misc block, keeps Download.
     */
    public static AlibcDegradeType getDegradeType(AlibcShowParams showParams){
        AlibcDegradeType degradeType = AlibcDegradeType.Download;
        // 优先级 用户传入 > 后台配置内容 > 默认
        if (showParams != null && showParams.getDegradeType() != null) {
            return showParams.getDegradeType();
        } else {
            ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
            if(configDO != null) {
                MiscDO miscDO = configDO.getMisc();
                if (miscDO != null) {
                    String failMode = miscDO.getFailMode();
                    if("H5".equals(failMode)){
                        degradeType = AlibcDegradeType.H5;
                    } else if("NONE".equals(failMode)){
                        degradeType = AlibcDegradeType.NONE;
                    }
                }
            }
        }
        return degradeType;
    }

    /**
     * A caller-supplied degrade URL always wins. Only when it is empty and the type is H5 is a
     * fixed download page chosen for each of two known client types. Any other client type leaves
     * the URL empty or null. showParams must be non-null, since it is dereferenced at once.
     */
    public static String getDegradeUrl(AlibcShowParams showParams, AlibcDegradeType type, String clientType) {
        String degradeH5Url = showParams.getDegradeUrl();
        if (TextUtils.isEmpty(degradeH5Url) && AlibcDegradeType.H5.equals(type)) {
            AlibcDegradeType downloadType = AlibcDegradeType.Download;
            if ("taobao".equals(clientType)) {
                degradeH5Url = "https://h5.m.taobao.com/bcec/downloadTaobao.html?appstore=false";
            } else if ("tmall".equals(clientType)) {
                degradeH5Url = "https://pages.tmall.com/wow/mit/act/download";
            }
        }
        return degradeH5Url;
    }

    /**
     * 线上配置的套件路由列表
     */
    public static List<String> getSuiteList() {
        List<String> list = new ArrayList<>();
        PageDO pageDO = AlibcConfigService.getInstance().getPage();
        if (pageDO != null) {
            List<SuiteDO> suiteList = pageDO.getSuites();
            if (suiteList != null) {
                for (SuiteDO suiteDO : suiteList) {
                    String code = suiteDO.getCode();
                    String suiteType = suiteDO.getType();
                    List<FuncDO> funcs = suiteDO.getFuncs();
                    for (FuncDO funcsDO : funcs) {
                        String funcCode = funcsDO.getCode();
                        // 百川组件化套件路由以suite://开头
                        if ("dynamic_miniapp".equals(suiteType)) {
                            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(funcCode)) {
                                list.add("suite://" + code + "/" + funcCode);
                            }
                        } else {
                            if (!TextUtils.isEmpty(funcCode)) {
                                list.add(funcCode);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the biz code of the first configured pattern that matches the URL, so pattern order
     * in the config decides ties. It returns an empty string when no config exists, the list is
     * empty or nothing matches.
     */
    public static String getBizType(String url) {
        ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
        if (configDO != null) {
            List<BizPatternDO> bizPatterns = configDO.getBizPattern();
            if (bizPatterns != null && bizPatterns.size() > 0) {
                for (BizPatternDO bizPatternDO : bizPatterns) {
                    String bizCode = bizPatternDO.getBizCode();
                    if (AlibcUrlCheck.regularCheck(bizPatternDO.getPattern(), url)) {
                        return bizCode;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 店铺链接中的shop_id替换为卖家的user_id
     */
    public static String handleShopUrl(String url, String bizType) {
        // Only "shop" URLs are rewritten, and only when the trade context holds biz params. The
        // seller id comes from those params.
        if ("shop".equals(bizType)) {
            AlibcBizParams bizParams = AlibcTradeContext.Holder.INSTANCE.bizParams;
            if (bizParams != null) {
                String sellerId = bizParams.getSellerId();
                if (url.contains("shop_id")) {
                    // Replaces the first "shop_id=<digits>" with "user_id=<sellerId>". For
                    // example, "a?shop_id=123&x=1" with seller "9" becomes "a?user_id=9&x=1". A
                    // shop_id not followed by digits stays unchanged.
                    url = url.replaceFirst("shop_id=\\d+", "user_id=" + sellerId);
                }
            }
        }
        return url;
    }

    /**
     * Picks a bitmap decode sample size from the bounds already read into options. With outHeight
     * 1000, outWidth 800 and a 200×200 request, the ratios round to 5 and 4, giving 4. A zero
     * requested width or height returns 1, which also avoids dividing by zero. An image already
     * within bounds also gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqHeight != 0 && reqWidth != 0) {
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                int heightRatio = Math.round((float) height / reqHeight);
                int widthRatio = Math.round((float) width / reqWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
        }
        return inSampleSize;
    }

    public static int dp2px(int dp, Context context) {
        // Converts with the display density and truncates by the cast. At density 2.0, 10 dp gives
        // 20 px, and at 1.5, 3 dp gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------applink start------------------------------------------------------

    public static String getApplinkType(boolean isWithPass, boolean isOpenInBrowser) {
        String applinkType = "3";
        if (isWithPass) {
            if (isOpenInBrowser) {
                applinkType = "0";
            } else {
                applinkType = "1";
            }
        } else {
            if (isOpenInBrowser) {
                applinkType = "2";
            } else {
                applinkType = "3";
            }
        }
        return applinkType;
    }

    // ---------------------------------------------------applink end---------------------------------------------------------

    // ---------------------------------------------------mini app start------------------------------------------------------

    public static MiscDO getMiscConfig() {
        ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
        if (configDO != null) {
            return configDO.getMisc();
        }
        return null;
    }

    /**
     * Launching is refused only when the config's misc "al" value is exactly "0". A missing config
     * or misc block allows it.
     */
    public static boolean allowLaunch() {
        ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
        if(configDO != null) {
            MiscDO miscDO = configDO.getMisc();
            if(miscDO != null && "0".equals(miscDO.getAl())) {
                return false;
            }
        }
        return true;
    }

    /**
     * getPackageInfo throws when the package is not installed. Any exception is swallowed here,
     * and the method returns false.
     */
    public static boolean verifyAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * Reports whether the caller's degrade URL matches a "miniapp" URL-type pattern. On the first
     * match it raises an alarm under an API name picked by traceKey, which is "url", "code" or
     * "component". Any other traceKey gives no alarm. It then stops scanning. A null showParams or
     * missing config returns false.
     */
    public static boolean verifyMiniappUrl(AlibcShowParams showParams, String traceKey) {
        boolean isMatched = false;
        if (showParams != null) {
            String url = showParams.getDegradeUrl();
            ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
            if (configDO != null) {
                List<UrlTypeDO> urlTypeDOS =  configDO.getUrlTypeConfig();
                for (UrlTypeDO urlTypeDO : urlTypeDOS) {
                    String[] patternArray = urlTypeDO.getPattern();
                    String type = urlTypeDO.getType();
                    if ("miniapp".equals(type)) {
                        //判断降级url是否是小程序链接
                        if (AlibcUrlCheck.regularCheck(patternArray, url)) {
                            isMatched = true;
                            JSONObject object1 = new JSONObject();
                            object1.put("errorType", "1");
                            if ("url".equals(traceKey)) {
                                DorriroUserTracker.getInstance().trackAlarm(false, "api_openByUrl_aliTradesdk", "1200", "降级url不支持小程序链接", object1);
                            } else if ("code".equals(traceKey)) {
                                DorriroUserTracker.getInstance().trackAlarm(false, "api_openByCode_aliTradesdk", "1200", "降级url不支持小程序链接", object1);
                            } else if ("component".equals(traceKey)) {
                                DorriroUserTracker.getInstance().trackAlarm(false, "api_getComponentByCode_aliTradesdk", "1200", "降级url不支持小程序链接", object1);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return isMatched;
    }

    /**
     * Sends a short-URL request whose body is {"url": url, "ext": {...}}. The ext object holds the
     * context's taoke fields plus sourceType and appkey. Those two are written last, so they
     * replace any taoke ext entries with the same keys. The reply goes to the listener
     * asynchronously.
     */
    public static void convertUrl(String url,  NetworkRequestListener networkRequestListener) {
        ShortUrlRequester requester = new ShortUrlRequester();
        JSONObject params = new JSONObject();
        params.put("url", url);
        JSONObject extParams = new JSONObject();
        DorriroProtocolUtils.putTaokeParams(extParams, AlibcTradeContext.Holder.INSTANCE.taokeParams);
        extParams.put("sourceType", "miniapp");
        extParams.put("appkey", AlibcBaseTradeCommon.appKey);
        params.put("ext", extParams);
        requester.sendRequest(params, networkRequestListener);
    }

    /**
     * 判断是否仍在当前24小时计数周期内，不在则记录新的起始时间
     */
    public static boolean checkLaunchTime(SharedPreferences sp) {
        try {
            long lastTime = sp.getLong("BCLaunchStartTime", 0);
            SharedPreferences.Editor editor = sp.edit();
            long curTime = System.currentTimeMillis();
            long oneDayTime = 1000 * 60 * 60 * 24;
            if (curTime - lastTime <= oneDayTime) {
                return true;
            } else {
                // 记录24小时的起始时间
                editor.putLong("BCLaunchStartTime", System.currentTimeMillis()).apply();
            }
        } catch (Throwable t) {
            AlibcLogger.e(TAG, "sp operation exception: " + t.getMessage());
        }
        return false;
    }

    /**
     * 获取当前手淘拉起最大次数
     */
    public static int getLaunchTimes() {
        MiscDO miscDO = getMiscConfig();
        if (miscDO != null) {
            String str = miscDO.getLaunchTimes();
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                AlibcLogger.e(TAG, "launchTimes format illegal: " + str);
            }
        }
        return 0;
    }

    /**
     * 拉起手淘时间戳打点
     */
    public synchronized static void executePreLaunch(Context context, String pkgName, final long startTime) {

        // Built on the main looper so the launched activity's reply, sent through the Messenger
        // binder below, is handled on the UI thread. arg1 is recorded as the launch result.
        // costTime is measured from the caller's startTime.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    AlibcLogger.i(TAG, "tb launch result: " + msg.arg1);
                    long consumeTime = System.currentTimeMillis() - startTime;
                    JSONObject extra = new JSONObject();
                    extra.put("launchTB", msg.arg1);
                    extra.put("costTime", consumeTime);
                    DorriroUserTracker.getInstance().trackAlarm(true, "api_launch_tb", "", "", extra);
                } else {
                    AlibcLogger.e(TAG, "trigger launch fail");
                    JSONObject extra = new JSONObject();
                    DorriroUserTracker.getInstance().trackAlarm(false, "api_launch_tb", "", "", extra);
                }
            }
        };

        // 1、判断是否开启拉起手淘开关
        MiscDO miscDO = getMiscConfig();
        // The switch must equal "YES", ignoring case. A missing misc block counts as off.
        if (miscDO == null || !"YES".equalsIgnoreCase(miscDO.getLaunchSwitch())) {
            AlibcLogger.i(TAG, "launch switch is off");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("BCLaunch", Context.MODE_PRIVATE);
        // 2、判断24小时起始时间, 是否重置拉起次数
        if (!checkLaunchTime(sp)) {
            // A new 24-hour window starts the count again at 0. apply() updates the in-memory
            // preferences at once, so the read just below already sees 0.
            context.getSharedPreferences("BCLaunch", Context.MODE_PRIVATE).edit().putInt(AlibcCommonConstant.BC_LAUNCH_COUNT, 0).apply();
        }

        // 3、获取已拉起次数
        int currentTime = sp.getInt(AlibcCommonConstant.BC_LAUNCH_COUNT, 0);
        int configTime = DorriroProtocolUtils.getLaunchTimes();
        AlibcLogger.i(TAG, "current times: " + currentTime + ", config times: " + configTime);

        // 4、判断是否超出阈值
        if (currentTime >= configTime) {
            return;
        } else {
            try {
                // 前台检测
                if (Build.VERSION.SDK_INT <= 28 || AlibcCommonUtils.isForeGround(context, pkgName)) {

                    // 5、排除无效拉起机型
                    String brand = Build.BRAND.trim().toLowerCase();
                    List<String> configBrand = new ArrayList<>();
                    MiscDO misc = DorriroProtocolUtils.getMiscConfig();
                    if (misc != null) {
                        String str = misc.getLaunchExBrand();
                        if (!TextUtils.isEmpty(str)) {
                            configBrand = Arrays.asList(str.split(","));
                        }
                    }
                    if (!configBrand.contains(brand)) {
                        Intent intent = new Intent();
                        // Explicit component of the target app. NEW_TASK is needed because the
                        // context may not be an Activity.
                        ComponentName cn = new ComponentName("com.taobao.taobao", "com.taobao.adaemon.NewTriggerActivity");
                        Bundle bundle = new Bundle();
                        bundle.putString("origin", context.getPackageName());
                        bundle.putInt("type", 1);
                        bundle.putInt("channel", 1);
                        bundle.putBoolean("main", true);
                        Messenger messenger = new Messenger(handler);
                        bundle.putBinder("binder", messenger.getBinder());
                        intent.putExtras(bundle);
                        intent.setComponent(cn);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // The count rises only after startActivity returns normally. If the
                        // activity is missing, the exception is caught below and the count is left
                        // unchanged.
                        context.getSharedPreferences("BCLaunch", Context.MODE_PRIVATE).edit().putInt(AlibcCommonConstant.BC_LAUNCH_COUNT, currentTime + 1).apply();
                    }
                }
            } catch (Exception e) {
                AlibcLogger.e(TAG, "pre launch exception: " + e.getMessage());
            }
        }
    }

    // ---------------------------------------------------mini app end------------------------------------------------------


    // --------------------------------------------------- suite start------------------------------------------------------
    /**
     * 判断是否需要insuite
     * @return true为insuite，false为非insuite
     */
    public static boolean checkNative(RouteRequest req) {
        // 0. 首先判断是否开启开关
        if (!allowLaunch()) {
            return false;
        }
        // 1. 对url进行suite判断
        if (verifyInSuite(req)) {
            return false;
        } else {
            // 2. 判断actionList中的actionDO的openType是不是native，true则在insuite处理
            List<ActionDO> actionList = req.getActionList();
            if (actionList != null && actionList.size() > 0) {
                for (ActionDO actionDO : actionList) {
                    String openType = actionDO.getOpenType();
                    if ("native".equals(openType)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Only the first action with openType "native" decides. Its param's targetPath is matched when
     * non-empty, and otherwise the request's raw URL, both under the request's page type. A null
     * request or empty action list gives false.
     */
    public static boolean verifyInSuite(RouteRequest req) {
        if (req != null) {
            List<ActionDO> actionList = req.getActionList();
            if (actionList != null && actionList.size() > 0) {
                for (ActionDO actionDO : actionList) {
                    String openType = actionDO.getOpenType();
                    if ("native".equals(openType)) {
                        String targetPath = actionDO.getParam().getTargetPath();
                        if (!TextUtils.isEmpty(targetPath)) {
                            return matchSuiteUrl(targetPath, req.getPageType());
                        } else {
                            return matchSuiteUrl(req.getRawUrl(), req.getPageType());
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean matchSuiteUrl(String sourceUrl, String urlType) {
        PageDO pageDO = AlibcConfigService.getInstance().getPage();

        if (pageDO != null) {
            List<SuiteDO> suiteDOS = pageDO.getSuites();
            if (suiteDOS != null && suiteDOS.size() > 0) {
                for (SuiteDO suiteDO : suiteDOS) {
                    List<FuncDO> funcDOS = suiteDO.getFuncs();
                    // 做funcDO匹配
                    for (FuncDO funcDO : funcDOS) {
                        if ("miniapp".equals(urlType)) {
                            if (DorriroProtocolUtils.matchUrl(sourceUrl, funcDO.getBaseUrl())) {
                                return true;
                            }
                        } else {
                            StringBuilder targetUrl = new StringBuilder(50);
                            String baseUrl = funcDO.getBaseUrl();
                            Uri sourceUri = Uri.parse(sourceUrl);
                            String authority = sourceUri.getAuthority();
                            String path = sourceUri.getPath();
                            String scheme = sourceUri.getScheme();
                            targetUrl.append(scheme).append("://").append(authority).append(path);
                            if (targetUrl.toString().equals(baseUrl)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Routes one trace record to the flow log when usePoint is true, and to the error log
     * otherwise, with the same fields.
     */
    public static void sendTraceLog(boolean usePoint, String userId, String filter, String traceId, String phase, Map<String, String> map){
        if(usePoint){
            AlibcLogger.flowLog(userId, filter, traceId, phase, map);
        } else {
            AlibcLogger.errorLog(userId, filter, traceId, phase, map);
        }
    }

    // --------------------------------------------------- suite end------------------------------------------------------


    // --------------------------------------------------- common api start--------------------------------------------------------

    public static boolean urlCheck(String[] pattern, String url) {
        return AlibcUrlCheck.regularCheck(pattern, url);
    }

    /**
     * Same "miniapp" pattern scan as the show-params overload, but on a plain URL and without
     * raising alarms. It returns true on the first match.
     */
    public static boolean verifyMiniappUrl(String url) {
        ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
        if (configDO != null) {
            List<UrlTypeDO> urlTypeDOS =  configDO.getUrlTypeConfig();
            for (UrlTypeDO urlTypeDO : urlTypeDOS) {
                String[] patternArray = urlTypeDO.getPattern();
                String type = urlTypeDO.getType();
                if ("miniapp".equals(type)) {
                    //判断url是否是小程序链接
                    if (AlibcUrlCheck.regularCheck(patternArray, url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // --------------------------------------------------- common api end-----------------------------------------------------

    public static Map<String, Object> parseParams(String params){
        // Parses a JSON object string into a Map with fastjson. It returns null when both attempts
        // below fail.
        Map<String, Object> maps = null;
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            maps = (Map<String, Object>)JSON.toJavaObject(jsonObject, Map.class);
        } catch (Exception e) {
            try {
                AlibcLogger.e(TAG, "isInstall parse params error, params: " + params);
                int len = params.length();

                // A string shorter than 12 characters makes substring throw. The outer Throwable
                // catch logs it, and the method returns null.
                String tail = params.substring(len - 12, len);
                if ("} bc_hybrid:".equals(tail)) {
                    // Removes the last 11 characters, which is the " bc_hybrid:" suffix, and keeps
                    // the closing brace. For example, '{"a":1} bc_hybrid:' becomes '{"a":1}' and
                    // is parsed again.
                    String newParams = params.substring(0, len - 1 - 10);
                    try {
                        JSONObject jsonObject = JSON.parseObject(newParams);
                        maps = (Map<String, Object>)JSON.toJavaObject(jsonObject, Map.class);
                    } catch (Exception e1) {
                        AlibcLogger.e(TAG, "isInstall parse params error, params: " + newParams);
                    }
                }
            } catch (Throwable throwable) {
                AlibcLogger.e(TAG, throwable.getMessage());
            }
        }
        return maps;
    }

    /**
     * 拼接参数到url的page或query中
     */
    public static String reAssembleUrl(String rawUrl, Map<String, String> bizParams, boolean useInterceptor, Map<String, Object> extParams) throws Exception{
        String baseUrl;
        if(TextUtils.isEmpty(rawUrl) || (!rawUrl.contains("page=") && !rawUrl.contains("query="))) {
            AlibcLogger.e(TAG, "url is empty or url is invalid miniapp without 'page=' or 'query'");
            throw new Exception("url is empty or url is invalid miniapp without 'page=' or 'query='");
        }

        // miniapp需要重组url
        if (bizParams != null && bizParams.size() > 0) {
            if (rawUrl.contains("?")) {
                baseUrl = assembleUrlParams(rawUrl, bizParams, useInterceptor, extParams);
            } else {
                AlibcLogger.e(TAG, "url is invalid without key-value pairs!");
                throw new Exception("url is invalid without key-value pairs!");
            }
        } else {
            AlibcLogger.e(TAG, "params is empty, do not need to be assembled");
            baseUrl = rawUrl;
        }

        return baseUrl;
    }

    /**
     * Keeps everything up to and including the first "?". It then walks the still-encoded query
     * segments. A segment containing "page=" is replaced by the rebuilt page, one containing
     * "query=" by the rebuilt query, and others are copied as is. Each piece ends with "&", and
     * the final "&" is cut. A fragment is not part of the encoded query, so it does not reach the
     * result.
     */
    public static String assembleUrlParams(String url, Map<String, String> params, boolean useInterceptor, Map<String, Object> extParams) throws Exception{
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url.substring(0, url.indexOf("?") + 1));
        Uri sourceUri = Uri.parse(url);
        String queryString = sourceUri.getEncodedQuery();
        if(TextUtils.isEmpty(queryString)) {
            throw new Exception("url is invalid! url = " + url);
        }
        String[] keyValueArray = queryString.split("&");
        for(String keyValue : keyValueArray) {
            if (keyValue.contains("page=")) {
                appendPageParams(sourceUri, params, urlBuilder, useInterceptor, extParams);
            } else if (keyValue.contains("query=")) {
                appendQueryParams(sourceUri, params, urlBuilder, useInterceptor, extParams);
            } else {
                urlBuilder.append(keyValue);
                urlBuilder.append("&");
            }
        }
        return urlBuilder.substring(0, urlBuilder.length() - 1);
    }

    /**
     * Rebuilds the decoded page value with the extra params, runs the optional interceptor, and
     * then URL-encodes the whole value with URLEncoder. An empty or missing page value appends
     * nothing, so the page segment drops out of the URL.
     */
    public static void appendPageParams(Uri sourceUri, Map<String, String> params, StringBuilder urlBuilder, boolean useInterceptor, Map<String, Object> extParams) throws UnsupportedEncodingException{
        StringBuilder pagePathBuilder = new StringBuilder(50).append("page=");
        StringBuilder contentBuilder = new StringBuilder(50);
        String originalContent = sourceUri.getQueryParameter("page");
        if (!TextUtils.isEmpty(originalContent)) {
            if (originalContent.contains("plugin-private://")) {
                // The prefix up to and including "?" is kept ("?" is added to a page without one),
                // and the existing query follows unchanged.
                contentBuilder.append(originalContent.contains("?") ? originalContent.substring(0, originalContent.indexOf("?") +1) : originalContent + "?");
                // The page URI's own decoded query. When present it is kept first, and only params
                // whose keys it lacks are appended. Existing page values therefore win.
                String queryString = Uri.parse(originalContent).getQuery();
                if (!TextUtils.isEmpty(queryString)) {
                    contentBuilder.append(queryString);
                    ArrayList<String> originalKeys = new ArrayList<>();
                    String[] originalKeyValues = queryString.split("&");
                    for (String str : originalKeyValues) {
                        originalKeys.add(str.split("=")[0]);
                    }
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!originalKeys.contains(key)) {
                                contentBuilder.append("&");
                                contentBuilder.append(key);
                                contentBuilder.append("=");
                                contentBuilder.append(Uri.encode(value, "utf-8"));
                            }
                        }
                    }
                    String pluginContent = contentBuilder.toString();
                    pluginContent = (useInterceptor) ? ParamInterceptorCenter.interceptParams(pluginContent, extParams) : pluginContent;
                    pagePathBuilder.append(URLEncoder.encode(pluginContent,"UTF-8"));
                } else {
                    // Plugin page without a query. Each param is followed by "&", and the last
                    // character is cut after interception. With {a:"1"} the content becomes
                    // "prefix?a=1". With no params the cut removes the "?" instead.
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            contentBuilder.append(entry.getKey());
                            contentBuilder.append("=");
                            contentBuilder.append(Uri.encode(entry.getValue(), "utf-8"));
                            contentBuilder.append("&");
                        }
                    }
                    String endPointContent = contentBuilder.toString();
                    endPointContent = (useInterceptor) ? ParamInterceptorCenter.interceptParams(endPointContent, extParams) : endPointContent;
                    pagePathBuilder.append(URLEncoder.encode(endPointContent.substring(0, endPointContent.length() - 1), "UTF-8"));
                }
            } else {
                // Plain page. When it has no "?", one is added and the params are appended with
                // the same trailing-"&" cut. "p" with {s:"1"} gives "p?s=1".
                contentBuilder.append(originalContent);
                if (!originalContent.contains("?")) {
                    contentBuilder.append("?");
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            contentBuilder.append(entry.getKey());
                            contentBuilder.append("=");
                            contentBuilder.append(Uri.encode(entry.getValue(), "utf-8"));
                            contentBuilder.append("&");
                        }
                    }
                    String endPointContent = contentBuilder.toString();
                    endPointContent = (useInterceptor) ? ParamInterceptorCenter.interceptParams(endPointContent, extParams) : endPointContent;
                    pagePathBuilder.append(URLEncoder.encode(endPointContent.substring(0, endPointContent.length() - 1), "UTF-8"));
                } else {
                    // Plain page that already has a query. For example, "p?a=1" with {a:"2",
                    // b:"3"} gives "p?a=1&b=3", because keys already present are kept.
                    String queryString = originalContent.substring(originalContent.indexOf("?") +1);
                    ArrayList<String> originalKeys = new ArrayList<>();
                    String[] originalKeyValues = queryString.split("&");
                    for (String str : originalKeyValues) {
                        originalKeys.add(str.split("=")[0]);
                    }
                    if (params != null && params.size() > 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!originalKeys.contains(key)) {
                                contentBuilder.append("&");
                                contentBuilder.append(key);
                                contentBuilder.append("=");
                                contentBuilder.append(Uri.encode(value, "utf-8"));
                            }
                        }
                    }
                    String endPointContent = contentBuilder.toString();
                    endPointContent = (useInterceptor) ? ParamInterceptorCenter.interceptParams(endPointContent, extParams) : endPointContent;
                    pagePathBuilder.append(URLEncoder.encode(endPointContent,"UTF-8"));
                }
            }
            urlBuilder.append(pagePathBuilder.toString());
            urlBuilder.append("&");
        }
    }

    /**
     * Rebuilds the decoded "query" value the same way as a page query: original keys win, and new
     * pairs are appended. Values here are appended raw, without Uri.encode. The result is
     * intercepted if requested and then URL-encoded as a whole.
     */
    public static void appendQueryParams(Uri sourceUri, Map<String, String> params, StringBuilder urlBuilder, boolean useInterceptor, Map<String, Object> extParams) throws UnsupportedEncodingException{
        StringBuilder queryContentBuilder = new StringBuilder(50);
        String queryContent = sourceUri.getQueryParameter("query");
        queryContentBuilder.append(queryContent);
        ArrayList<String> originalQueryKeys = new ArrayList<>();
        String[] originalKeyValues = queryContent.split("&");
        // Keys are taken as the text before the first "=" of each "&" segment. A segment without
        // "=" counts in full as a key.
        for (String str : originalKeyValues) {
            originalQueryKeys.add(str.split("=")[0]);
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!originalQueryKeys.contains(key)) {
                    queryContentBuilder.append("&");
                    queryContentBuilder.append(key);
                    queryContentBuilder.append("=");
                    queryContentBuilder.append(value);
                }
            }
        }
        String queryParams = queryContentBuilder.toString();
        queryParams = (useInterceptor) ? ParamInterceptorCenter.interceptParams(queryParams, extParams) : queryParams;
        urlBuilder.append("query=").append(URLEncoder.encode(queryParams,"UTF-8"));
        urlBuilder.append("&");
    }

    /**
     * 从url的page参数中取指定key的值
     */
    public static String parseTriverParam(String url, String key) {
        // getQueryParameter decodes the page value, which is then parsed as its own URI. So
        // "?page=pages%2Fa%3Fid%3D7" with key "id" gives "7". Returns null when the page or the
        // key is absent.
        Uri sourceUri = Uri.parse(url);
        String pageParam = sourceUri.getQueryParameter("page");
        if (pageParam == null) {
            return null;
        }
        // The decoded page value is parsed as its own URI. A page without "?" yields null for any
        // key.
        Uri pageUri = Uri.parse(pageParam);
        String value = pageUri.getQueryParameter(key);
        return value;
    }




}
