/*
 * Opens trade pages either from a raw URL or from a suite code, routing them through a shared
 * trade context. openByUrl and openByCode reject calls when TradeInitHelper reports init state 0
 * or 3, start trace logging, log the taoke parameters and refresh the page config on Wi-Fi. They
 * then hand off to routeUrl or routeCode. Those count the call, stop if the remote config flags
 * the SDK version, and build a RouteRequest stamped with a start time and any disableNav flag.
 * They then refill the AlibcTradeContext singleton through buildTradeContext and pass the request
 * to HandlerCenter, or to RouteCenter for bcNative URLs. Each call overwrites that singleton, and
 * the synchronized entry points keep one fill-then-route sequence running at a time.
 */
package com.renvoro.nb_trade;

import com.renvoro.nb_trade.impl.DefaultTradeCallback;
import com.renvoro.nb_trade.impl.HandlerRouteCallback;
import com.renvoro.nb_trade.impl.NativeRouteCallback;
import com.renvoro.nb_trade.impl.NoopTradeCallback;
import com.renvoro.nb_trade.impl.RequestBuilderCallback;
import com.renvoro.nb_trade.impl.RouteRequestCallback;
import com.renvoro.nb_trade.impl.TrackedTradeCallback;
import app.trade.init.TradeInitHelper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.alibcprotocol.AlibcTradeHelper;
import com.alibaba.alibcprotocol.base.AlibcProtocolConstant;
import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.base.AlibcUrlCheck;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.route.RequestFactory;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.route.config.AlibcConfigService;
import com.alibaba.alibcprotocol.route.model.ConfigDO;
import com.alibaba.alibcprotocol.route.model.MiscDO;
import com.alibaba.alibcprotocol.route.model.PageDO;
import com.alibaba.alibcprotocol.route.proxy.IAlibcSoLoadProxy;
import com.alibaba.alibcprotocol.route.proxy.IAlibcToolProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.alibcprotocol.sdk.RouteCenter;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;
import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;
import com.alibaba.baichuan.trade.common.network.NetWorkUtils;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.distribute.HandlerCenter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DorriroTrade {
	public static final String TAG = "DorriroTrade";

	/**
	 * The URL type is chosen in order: a match against the union patterns wins, then a mini-app
	 * check, else "h5". A URL matching both the union patterns and the mini-app check is therefore
	 * counted as "union".
	 */
	public static synchronized void routeUrl(final Context context, final String rawUrl, final AlibcShowParams showParams,
		final AlibcTaokeParams taokeParams, final Map<String, String> trackParams, final AlibcTradeCallback callback) {
		long startTime = System.currentTimeMillis();
		//统计
		JSONObject trackObject = new JSONObject();
		boolean	flag = AlibcUrlCheck.regularCheck(AlibcProtocolConstant.TUNION_URL_PATTERNS, rawUrl);
		String urlType = flag ? "union" : (DorriroProtocolUtils.verifyMiniappUrl(rawUrl)? "miniapp": "h5");
		trackObject.put("urlType", urlType);
		trackObject.put("originalUrl", rawUrl);
		trackObject.put("openType","url");
		DorriroUserTracker.getInstance().trackCounter("api_entranceCall_aliTradesdk", 1, trackObject);

		/**
		 * SDK 版本限制
		 */
		if (checkSdkVersion(callback, "url")) return;
		/**
		 *  当降级链接为小程序链接时告警
		 */

		if(DorriroProtocolUtils.verifyMiniappUrl(showParams,"url") && callback != null) {
			// The failure is reported without returning, so routing still goes ahead below and the
			// callback may hear about this route later. The callback null check matters here
			// because routeUrl is public and may be called directly with no callback.
			callback.onFailure(1200, "降级url不支持小程序链接");
		}


		// A null request or one with an empty raw URL ends the call silently, and no callback is
		// invoked for it.
		RouteRequest request = RequestFactory.buildRequest(new RouteRequest(rawUrl,""), null, new RequestBuilderCallback());

		if (request == null || TextUtils.isEmpty(request.getRawUrl())) return;

		// This runs before applyDisableNav so that the request has an ext params map for
		// disableNav to be written into.
		markStartTime(request, startTime);

		applyDisableNav(request.getRawUrl(), request);

		// The shared context is filled just before routing, so the handler reads this call's
		// parameters through AlibcTradeContext.Holder.INSTANCE.
		DorriroTrade.buildTradeContext(context, null, showParams, taokeParams, trackParams);

		// The caller's callback is wrapped together with the tracking object, so results reach
		// both the tracker and the caller.
		HandlerCenter.Holder.INSTANCE.route(request, AlibcTradeContext.Holder.INSTANCE, new TrackedTradeCallback(callback, trackObject),null);
	}

	/**
	 * Overwrites every field of the shared context singleton. The activity references are replaced
	 * only when the context is an Activity, so a non-Activity context leaves the previous call's
	 * weak references in place.
	 */
	public static void buildTradeContext(Context context, AlibcBizParams bizParams, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> trackParams) {
		if (context instanceof Activity) {
			AlibcTradeContext.Holder.INSTANCE.mActivity = new WeakReference<Activity>((Activity) context);
			AlibcTradeContext.Holder.INSTANCE.mRawActivity = new WeakReference<Activity>((Activity) context);
		}

		AlibcTradeContext.Holder.INSTANCE.context = context;
		//将trackParams生成的url参数合并到bizParams的extParams中
		if (bizParams != null) {
			Map<String, String> extParams = bizParams.getExtParams();
			if (extParams == null) {
				bizParams.setExtParams(new HashMap<>(16));
				extParams = bizParams.getExtParams();
			}
			Map<String, String> taokeMap = AlibcTradeHelper.createUrlParams(trackParams);
			for (Map.Entry<String, String> entry : taokeMap.entrySet()) {
				String paramKey = entry.getKey();
				String paramValue = entry.getValue();
				if (!TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
					extParams.put(paramKey, paramValue);
				}
			}
			bizParams.setExtParams(extParams);
		}
		AlibcTradeContext.Holder.INSTANCE.bizParams = bizParams;
		AlibcTradeContext.Holder.INSTANCE.showParams = showParams;
		AlibcTradeContext.Holder.INSTANCE.taokeParams = taokeParams;
		// The converted URL params are stored here, not the raw trackParams map.
		AlibcTradeContext.Holder.INSTANCE.trackParams = AlibcTradeHelper.createUrlParams(trackParams);
		// The converted-URL cache is reset on every call, so no entries carry over between opens.
		AlibcTradeContext.Holder.INSTANCE.convertedUrls = new ConcurrentHashMap<String, String>(16);
	}

	/**
	 * A null callback is replaced first, so the state checks below have one to report to.
	 */
	public static synchronized void openByCode(Context context, String suiteCode,AlibcBizParams bizParams,
		final AlibcShowParams showParams, final AlibcTaokeParams taokeParams, final Map<String, String> trackParams, AlibcTradeCallback callback) {

		//判断 callback
		if (callback == null) {
			callback = new NoopTradeCallback();
		}

		/**
		 * SDK未初始化
		 */
		if (TradeInitHelper.initState.state == 0) {
			callback.onFailure(1500, "SDK NOT INITIALIZED");

			Map<String, String> logMap = new HashMap<>();
			logMap.put("errorMsg", "SDK没有初始化");
			logMap.put("错误码","BC1000");
			AlibcLogger.errorLog("baichuan","OPEN_BY_CODE@SDK_NOT_INITIALIZED", "BC_API_CALL", "SDK没有初始化",logMap);
			return ;
		}

		/**
		 * SDK初始化失败
		 */
		if (TradeInitHelper.initState.state == 3) {
			callback.onFailure(1600, "SDK INITIAL_FAIL");

			Map<String, String> logMap = new HashMap<>();
			logMap.put("errorMsg", "SDK初始化失败");
			logMap.put("错误码","BC1001");
			AlibcLogger.errorLog("baichuan", "OPEN_BY_CODE@SDK_INITIAL_FAIL", "BC_API_CALL", "SDK初始化失败",logMap);
			return ;
		}

		/**
		 * 开trace
		 */
		AlibcProxy.get(IAlibcToolProxy.class).startTraceLogcat(context);

		/**
		 * 日志打印淘客参数
		 */
		trackTaokeParams(taokeParams);

		/**
		 * 校验BizParams 参数是否有空
		 */
		if(bizParams == null) {
			// A non-null bizParams with a non-null ext map is guaranteed here because
			// buildSuiteParams and routeCode write into it.
			bizParams = new AlibcBizParams();
			bizParams.setExtParams(new HashMap<>());
		}
		else {
			if(bizParams.getExtParams() == null) {
				bizParams.setExtParams(new HashMap<>());
			}
		}
		String suiteId ;
		// Only these two suite codes have their id checked, and a missing id is only logged, so
		// the open still proceeds. The live room reads "id" from the ext params, while the detail
		// suite uses getId(). The literal string "null" is treated the same as an empty id.
		if("suite://bc.suite.live/baichuan.liveroom.template".equals(suiteCode)) {

			// "直播间套件的直播间id为空"
			Map<String, String> extParams = bizParams.getExtParams();
			if( extParams != null) {
				suiteId = extParams.get("id");

				if(TextUtils.isEmpty(suiteId) || "null".equals(suiteId)) {

					Map<String, String> logMap = new HashMap<>();
					logMap.put("errorMsg","直播间套件的直播间id为空");
					logMap.put("错误码","BC1003");
					AlibcLogger.errorLog("baichuan", "OPEN_BY_CODE@CHECK_BIZEPARAM_FAIL", "BC_API_CALL", "直播间套件的直播间id为空",logMap);
				}
			}
		}
		else if("suite://bc.suite.basic/bc.template.detail".equals(suiteCode)) {
			suiteId = bizParams.getId();

			//"详情套件的详情id为空"
			if(TextUtils.isEmpty(suiteId) || "null".equals(suiteId)) {

				Map<String, String> logMap = new HashMap<>();
				logMap.put("errorMsg","详情套件的详情id为空");
				logMap.put("错误码","BC1003");
				AlibcLogger.errorLog("baichuan", "OPEN_BY_CODE@CHECK_BIZEPARAM_FAIL", "BC_API_CALL", "详情套件的详情id为空",logMap);
			}

		}

		/**
		 * 尝试更新套件page整包配置
		 */
		DorriroTrade.refreshConfigIfWifi(context);

		/**
		 * 打开套件
		 */
		DorriroTrade.routeCode(context, suiteCode, bizParams, showParams, taokeParams, trackParams, callback);
	}


	/**
	 * A null callback becomes a DefaultTradeCallback here, unlike openByCode, which uses a
	 * NoopTradeCallback.
	 */
	public static synchronized void openByUrl(Context context, String rawUrl, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {

		//判断 callback
		if (callback == null) {
			callback = new DefaultTradeCallback();
		}

		/**
		 * SDK未初始化
		 */
		if (TradeInitHelper.initState.state == 0) {
			callback.onFailure(1500, "SDK NOT INITIALIZED");

			Map<String, String> logMap = new HashMap<>();
			logMap.put("errorMsg", "SDK没有初始化");
			logMap.put("错误码","BC1000");
			AlibcLogger.errorLog("baichuan","OPEN_BY_CODE@SDK_NOT_INITIALIZED", "BC_API_CALL", "SDK没有初始化",logMap);
			return ;
		}

		/**
		 * SDK初始化失败
		 */
		if (TradeInitHelper.initState.state == 3) {
			callback.onFailure(1600, "SDK INITIAL_FAIL");

			Map<String, String> logMap = new HashMap<>();
			logMap.put("errorMsg", "SDK初始化失败");
			logMap.put("错误码","BC1001");
			AlibcLogger.errorLog("baichuan", "OPEN_BY_CODE@SDK_INITIAL_FAIL", "BC_API_CALL", "SDK初始化失败",logMap);
			return ;
		}

		// OAuth authorize URLs are refused with a toast and an early return, and the callback is
		// never called for them.
		String[] regularStrings = {
				"^http(s)?://oauth\\.(.*)\\.taobao.com/authorize?(.*)",
				"^http(s)?://oauth\\.taobao.com/authorize?(.*)",
		};
		if (AlibcUrlCheck.regularCheck(regularStrings, rawUrl)) {
			Toast.makeText(context, "请使用Auth授权API进行授权", Toast.LENGTH_SHORT).show();
			return;
		}

		/**
		 * 开trace
		 */
		AlibcProxy.get(IAlibcToolProxy.class).startTraceLogcat(context);

		/**
		 * 日志打印淘客参数
		 */
		trackTaokeParams(taokeParams);


		/**
		 * 尝试更新套件page整包配置
		 */
		DorriroTrade.refreshConfigIfWifi(context);


		// routeUrl is synchronized on the same class, and Java monitors are reentrant, so this
		// nested call proceeds on the thread that already holds the lock.
		routeUrl(context, rawUrl, showParams, taokeParams, trackParams, callback);
	}

	/**
	 * The callback is dereferenced directly in this method, both below and inside checkSdkVersion,
	 * so callers must pass a non-null one. openByCode guarantees this.
	 */
	public static synchronized void routeCode(Context context, String mSuiteCode, AlibcBizParams bizParams, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> trackParams, final AlibcTradeCallback callback) {

		long startTime = System.currentTimeMillis();

		//统计
		JSONObject trackObject = new JSONObject();
		trackObject.put("suiteCode", mSuiteCode);
		trackObject.put("openType", "code");
		DorriroUserTracker.getInstance().trackCounter("api_entranceCall_aliTradesdk", 1, trackObject);

		/**
		 * SDK 版本限制
		 */
		if (checkSdkVersion(callback, "code")) return;

		/**
		 *  当降级链接为小程序链接时告警
		 */
		if(DorriroProtocolUtils.verifyMiniappUrl(showParams,"code")) {
			// As in routeUrl, the failure does not stop the open.
			callback.onFailure(1200, "降级url不支持小程序链接");
		}

		//在直播套件打开前预加载直播so
		if("suite://bc.suite.live/bc.template.live.list".equals(mSuiteCode) || "suite://bc.suite.live/baichuan.liveroom.template".equals(mSuiteCode) ){
			// The live library is loaded before the request is built, but only for the live list
			// and live room suite codes.
			AlibcProxy.get(IAlibcSoLoadProxy.class).loadSo(AlibcBaseTradeCommon.context, "live_so", "liveZip", "live");
		}

		// This also writes suiteCode into bizParams' ext params, so bizParams must be non-null.
		Map<String, String> suiteMap = buildSuiteParams(mSuiteCode,bizParams);

		// The callback and tracking object are handed to the request builder, so they can be
		// reported to while the request is being built.
		RouteRequest request = RequestFactory.buildRequest(new RouteRequest("",suiteMap), bizParams, new RouteRequestCallback(callback, trackObject));

		if (request == null || TextUtils.isEmpty(request.getRawUrl())) return;

		markStartTime(request, startTime);

		applyDisableNav(request.getRawUrl(), request);

		DorriroTrade.buildTradeContext(context, bizParams, showParams, taokeParams, trackParams);

		String url = request.getRawUrl();
		// Only the "bcNative" scheme selects RouteCenter. If the parse throws, needNativeRoute
		// stays false and the request falls back to HandlerCenter.
		boolean needNativeRoute = false;
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			uri.getAuthority();
			needNativeRoute = "bcNative".equals(scheme);
		} catch (Throwable e) {
			AlibcLogger.i(TAG, "parse url exception: " + e.getMessage());
		}

		if (needNativeRoute) {
			// The native route gets only the caller's callback, not the tracking object.
			RouteCenter.route(request, null, new NativeRouteCallback(callback));
		} else {
			HandlerCenter.Holder.INSTANCE.route(
					request,
					AlibcTradeContext.Holder.INSTANCE,
					new HandlerRouteCallback(trackObject, callback),
					null
			);
		}
	}

	public static void applyDisableNav(String rawUrl, RouteRequest request) {
		String disableNav;
		try {
			Uri uri = Uri.parse(rawUrl);
			disableNav = uri != null ? uri.getQueryParameter("disableNav") : "";
			Map<String, Object> extParams = request.getExtParams();
			if (!TextUtils.isEmpty(disableNav)) {
				extParams.put("disableNav", disableNav);
			}
		} catch (Throwable e) {
			AlibcLogger.e(TAG, "parse disableNav exception: " + e.getMessage());
		}
	}


	/**
	 * 淘客参数打印
	 */
	public static void trackTaokeParams(AlibcTaokeParams taokeParams) {
		// A null params object or an empty pid is logged as an error. Otherwise a flow log records
		// the five fixed fields, defaulting to "", plus each non-empty ext entry.
		if (null == taokeParams || TextUtils.isEmpty(taokeParams.pid)) {

			Map<String, String> logMap = new HashMap<>();
			logMap.put("errorMsg","淘客参数对象或pid参数为空");
			logMap.put("错误码","BC1002");
			AlibcLogger.errorLog("baichuan","OPEN_BY_CODE@CHECK_TAOKEPARAM_FAIL", "BC_API_CALL", "淘客参数对象或pid参数为空",logMap);
		}
		else {

			Map<String ,String> logMap = new HashMap<>();
			logMap.put("pid", TextUtils.isEmpty(taokeParams.pid)? "":taokeParams.pid);
			logMap.put("relationId", TextUtils.isEmpty(taokeParams.relationId)? "":taokeParams.relationId);
			logMap.put("subPid", TextUtils.isEmpty(taokeParams.subPid)? "":taokeParams.subPid);
			logMap.put("unionId", TextUtils.isEmpty(taokeParams.unionId)? "":taokeParams.unionId);
			logMap.put("materialSourceUrl", !TextUtils.isEmpty(taokeParams.materialSourceUrl)? taokeParams.materialSourceUrl :"");

			if (null != taokeParams.extParams) {
				Map<String, String> taokeMap = taokeParams.extParams;

				for (Map.Entry<String, String> entry : taokeMap.entrySet()) {
					String paramKey = entry.getKey();
					String paramValue = entry.getValue();

					if (!TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
						// Ext entries go in after the fixed fields, so an ext key such as "pid"
						// replaces the fixed value in the log.
						logMap.put(paramKey, paramValue);
					}
				}
			}

			AlibcLogger.flowLog("baichuan","OPEN_BY_CODE@CHECK_TAOKEPARAM_SUCCESS", "BC_API_CALL", "检查淘客参数",logMap);
		}

	}

	/**
	 * 标记开始时间
	 */
	public static void markStartTime(RouteRequest request, long startTime) {
		Map<String, Object> extParams = null;
		// A request without ext params gets a fresh map. The start time is stored boxed as a Long
		// under "startTime".
		if (request.getExtParams() == null) {
			extParams = new HashMap<>();
		}
		else {
			extParams = request.getExtParams();
		}

		extParams.put("startTime", startTime);
		request.setExtParams(extParams);
	}

	/**
	 * 构造套件请求参数
	 */
	public static Map<String,String> buildSuiteParams(String mSuiteCode,AlibcBizParams bizParams) {

		Map<String,String> suiteMap = new HashMap<String, String>();

		Map<String, String> extParams = bizParams.getExtParams();

		if (!TextUtils.isEmpty(mSuiteCode)) {
			try{
				Uri uri = Uri.parse(mSuiteCode);

				String scheme = uri.getScheme();

				if("suite".equals(scheme)) {
					suiteMap.put("suite_type", "1");

					String suiteCode = uri.getHost();
					String pageCode = uri.getPath();

					if (!TextUtils.isEmpty(suiteCode)){
						suiteMap.put("suiteCode", suiteCode);
						extParams.put("suiteCode",suiteCode);

					}
					//去掉path开头的 '/' 及末尾的 '/'
					if (!TextUtils.isEmpty(pageCode)){
						// Both the leading slash and a trailing one are stripped, so a path of
						// "/a/b/" becomes "a/b".
						if ("/".equals(pageCode.substring(pageCode.length() - 1 ))) {
							suiteMap.put("pageCode", pageCode.substring(1, pageCode.length() - 1 ));

						}else{
							suiteMap.put("pageCode", pageCode.substring(1));
						}
					}
				}
				else{
					// A code without the suite scheme is passed whole as the pageCode, with
					// suite_type "0".
					suiteMap.put("suite_type", "0");
					suiteMap.put("pageCode", mSuiteCode);
					extParams.put("suiteCode",mSuiteCode);
				}
			}
			catch (Exception e) {
				// Whatever was put into the map before the exception is still returned.
				AlibcLogger.e(TAG, "parse url exception: " + e.getMessage());

				Map<String, String> logMap = new HashMap<>();
				logMap.put("套件CODE",mSuiteCode);
				logMap.put("errorMsg","解析套件code异常");
				logMap.put("错误码","BC1004");

				AlibcLogger.errorLog("baichuan","OPEN_BY_CODE@PARSE_CODE_FAIL", "BC_API_CALL", "解析套件code异常",logMap);
			}
		}
		return suiteMap;

	}

	/**
	 * SDK 版本控制
	 */
	public static boolean checkSdkVersion(AlibcTradeCallback callback, String apiType) {
		// Returns true, after reporting failure 1300, only when the config's misc block has st
		// equal to 0. A missing config or misc block lets the call proceed. The message comes from
		// em, or the built-in text when em is empty.
		ConfigDO configDO = AlibcConfigService.getInstance().getConfig();
		if (configDO != null) {
			MiscDO miscDO = configDO.getMisc();
			if (miscDO != null && miscDO.getSt() == 0) {
				String errorMsg = TextUtils.isEmpty(miscDO.getEm()) ? "当前SDK版本过低，请升级~" : miscDO.getEm();
				JSONObject trackObject = new JSONObject();
				trackObject.put("errorType", "0");
				// The alarm event is picked by apiType. Any other apiType sends no alarm but still
				// fails the call.
				if ("code".equals(apiType)) {
					DorriroUserTracker.getInstance().trackAlarm(false, "api_openByUrl_aliTradesdk", "1300", errorMsg, trackObject);
				}
				else if ("url".equals(apiType)) {
					DorriroUserTracker.getInstance().trackAlarm(false, "api_openByCode_aliTradesdk", "1300", errorMsg, trackObject);
				}
				// The callback is called without a null check, so callers must pass a non-null
				// one.
				callback.onFailure(1300, errorMsg);
				return true;
			}
		}
		return false;
	}

	/**
	 * A refresh is requested only on Wi-Fi, and only when the page config or its misc block is
	 * missing. Otherwise no network call is made.
	 */
	public static void refreshConfigIfWifi(Context context) {
		PageDO page = AlibcConfigService.getInstance().getPage();

		boolean isWifiConnected = NetWorkUtils.isWifiConnected(context);

		if (isWifiConnected && (page == null || page.getMisc() == null)) {
			AlibcConfigService.getInstance().refreshConfig(context, "suiteConfig");
		}
	}
}
