/*
 * Collects the fields of one tracking event in two parallel forms: typed public fields and a
 * string map keyed by the names the report uses. The nested builder seeds both in its constructor
 * and keeps them in step through chained setters. build() then copies every field into a new
 * UserTrackParams. The map is passed by reference, so the built object and its builder share one
 * props instance, and any setter called after build() changes the props the built object returns.
 */
package com.alibaba.baichuan.trade.common.ut;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.common.AlibcBaseTradeCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the values copied from a builder; its fields are public and not final, so callers may
 * still change them after construction.
 */
public class UserTrackParams {
    public String appKey;

    public String containerType;

    public String costTime;

    public String errorCode;

    public String errorMsg;

    public String errorType;

    public int jumpType;

    public String openType;

    public String originalUrl;

    /**
     * Report-ready key/value view of the fields. Some keys differ from the field names, such as
     * "isSuccess" for success and "appkey" for appKey, so code that reads this map must use the
     * map keys.
     */
    public Map<String, String> props;

    public String resultUrl;

    public String sdkType;

    public String sdkVersion;

    public String sessionValid;

    public String sign;

    public String status;

    public String suiteCode;

    public String success;

    public String tbInstalled;

    public String ttid;

    public String urlType;

    /**
     * Private, so instances come only from UTBuilder.build(); props is assigned, not copied, which
     * is what makes the map shared.
     */
    private UserTrackParams(UTBuilder builder)
    {
        this.appKey = builder.appKey;
        this.ttid = builder.ttid;
        this.success = builder.success;
        this.sdkType = builder.sdkType;
        this.sdkVersion = builder.sdkVersion;
        this.errorCode = builder.errorCode;
        this.errorMsg = builder.errorMsg;
        this.status = builder.status;
        this.originalUrl = builder.originalUrl;
        this.resultUrl = builder.resultUrl;
        this.costTime = builder.costTime;
        this.urlType = builder.urlType;
        this.tbInstalled = builder.tbInstalled;
        this.sessionValid = builder.sessionValid;
        this.props = builder.props;
        this.suiteCode = builder.suiteCode;
        this.errorType = builder.errorType;
        this.jumpType = builder.jumpType;
        this.sign = builder.sign;
        this.containerType = builder.containerType;
        this.openType = builder.openType;
    }

    /**
     * Returns the shared map itself, so changes made through it are also seen by the builder and
     * by every object built from it.
     */
    public Map<String, String> getProps() {
        return this.props;
    }

    public static class UTBuilder
    {
        public String appKey;

        public String containerType;

        public String costTime;

        public String errorCode;

        public String errorMsg;

        public String errorType;

        public int jumpType;

        public String openType;

        public String originalUrl;

        public Map<String, String> props;

        public String resultUrl;

        public String sdkType;

        public String sdkVersion;

        public String sessionValid;

        public String sign;

        public String status;

        public String suiteCode;

        public String success;

        public String tbInstalled;

        public String ttid;

        public String urlType;

        /**
         * Reads ttid and appKey from the static fields of AlibcBaseTradeCommon at the moment of
         * the call, so later changes there do not reach this builder. If those fields are null,
         * null values are stored, which HashMap accepts.
         */
        public UTBuilder()
        {
            this.ttid = AlibcBaseTradeCommon.ttid;
            this.appKey = AlibcBaseTradeCommon.appKey;
            this.sdkType = "ultimate";
            this.sdkVersion = "5.0.1.9";

            this.props = new HashMap<>(16);
            this.props.put("appkey", this.appKey);
            this.props.put("ttid", this.ttid);
            this.props.put("sdkType", this.sdkType);
            this.props.put("sdkVersion", this.sdkVersion);
        }

        /**
         * Unlike the no-argument constructor, this leaves sdkVersion null and puts no sdkVersion
         * entry in props until setSdkVersion is called.
         */
        public UTBuilder(String appkey, String ttid, String sdkType)
        {
            this.appKey = appkey;
            this.ttid = ttid;
            this.sdkType = sdkType;

            this.props = new HashMap<>(16);
            this.props.put("appkey", this.appKey);
            this.props.put("ttid", this.ttid);
            this.props.put("sdkType", this.sdkType);
        }

        /**
         * Each call makes a new object, but all objects built by one builder share its props map.
         */
        public UserTrackParams build()
        {
            return new UserTrackParams(this);
        }

        /**
         * Replaces the entry seeded by the constructor; the map key is lowercase "appkey" while
         * the field is appKey.
         */
        public UTBuilder setAppkey(String appKey)
        {
            this.appKey = appKey;
            this.props.put("appkey", this.appKey);
            return this;
        }

        /**
         * Optional fields follow this pattern: the field always takes the new value, but props is
         * written only for a non-empty string. For example, setContainerType("web") then
         * setContainerType("") leaves the field as "" while props still holds "web".
         */
        public UTBuilder setContainerType(String containerType)
        {
            this.containerType = containerType;
            if (!TextUtils.isEmpty(containerType)) {
                this.props.put("containerType", containerType);
            }
            return this;
        }

        public UTBuilder setCostTime(String costTime)
        {
            this.costTime = costTime;
            if (!TextUtils.isEmpty(costTime)) {
                this.props.put("costTime", costTime);
            }
            return this;
        }

        /**
         * Fields like this one are written to props unconditionally, so a null argument stores a
         * null value under the key rather than removing the entry.
         */
        public UTBuilder setErrCode(String errorCode)
        {
            this.errorCode = errorCode;
            this.props.put("errorCode", errorCode);
            return this;
        }

        public UTBuilder setErrMsg(String errorMsg)
        {
            this.errorMsg = errorMsg;
            this.props.put("errorMsg", errorMsg);
            return this;
        }

        public UTBuilder setErrorType(String errorType)
        {
            this.errorType = errorType;
            if (!TextUtils.isEmpty(errorType)) {
                this.props.put("errorType", errorType);
            }
            return this;
        }

        /**
         * The int is stored as its decimal text, so 2 becomes "2". The field defaults to 0 if
         * never set, but props has no jumpType entry until this runs.
         */
        public UTBuilder setJumpType(int jumpType)
        {
            this.jumpType = jumpType;
            this.props.put("jumpType", String.valueOf(jumpType));
            return this;
        }

        public UTBuilder setOpenType(String openType)
        {
            this.openType = openType;
            if (!TextUtils.isEmpty(openType)) {
                this.props.put("openType", openType);
            }
            return this;
        }

        public UTBuilder setOriginalUrl(String originalUrl)
        {
            this.originalUrl = originalUrl;
            this.props.put("originalUrl", originalUrl);
            return this;
        }

        public UTBuilder setResultUrl(String resultUrl)
        {
            this.resultUrl = resultUrl;
            this.props.put("resultUrl", resultUrl);
            return this;
        }

        /**
         * Overwrites the sdkType seeded by either constructor, in both the field and props.
         */
        public UTBuilder setSdkType(String sdkType)
        {
            this.sdkType = sdkType;
            this.props.put("sdkType", sdkType);
            return this;
        }

        public UTBuilder setSdkVersion(String sdkVersion)
        {
            this.sdkVersion = sdkVersion;
            this.props.put("sdkVersion", sdkVersion);
            return this;
        }

        public UTBuilder setSessionValid(String sessionValid)
        {
            this.sessionValid = sessionValid;
            if (!TextUtils.isEmpty(sessionValid)) {
                this.props.put("sessionValid", sessionValid);
            }
            return this;
        }

        public UTBuilder setSign(String sign)
        {
            this.sign = sign;
            if (!TextUtils.isEmpty(sign)) {
                this.props.put("sign", sign);
            }
            return this;
        }

        public UTBuilder setStatus(String status)
        {
            this.status = status;
            this.props.put("status", status);
            return this;
        }

        /**
         * The map key is "isSuccess", not "success", so readers of props must use that name.
         */
        public UTBuilder setSuccess(String success)
        {
            this.success = success;
            this.props.put("isSuccess", success);
            return this;
        }

        public UTBuilder setSuiteCode(String suiteCode)
        {
            this.suiteCode = suiteCode;
            if (!TextUtils.isEmpty(suiteCode)) {
                this.props.put("suiteCode", suiteCode);
            }
            return this;
        }

        public UTBuilder setTbInstalled(String tbInstalled)
        {
            this.tbInstalled = tbInstalled;
            if (!TextUtils.isEmpty(tbInstalled)) {
                this.props.put("tbInstalled", tbInstalled);
            }
            return this;
        }

        /**
         * Overrides the ttid taken in the constructor, in both the field and props.
         */
        public UTBuilder setTtid(String ttid)
        {
            this.ttid = ttid;
            this.props.put("ttid", ttid);
            return this;
        }

        public UTBuilder setUrlType(String urlType)
        {
            this.urlType = urlType;
            if (!TextUtils.isEmpty(urlType)) {
                this.props.put("urlType", urlType);
            }
            return this;
        }
    }
}
