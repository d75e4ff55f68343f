/*
 * Holds the authorization state, the app and web links to authorize with, and the tip dialog
 * texts; authorization counts only when is_auth is 1.
 */
package app.model.reminder;

import app.model.tip.TipAlertInfo;

import com.google.gson.annotations.SerializedName;

/** 授权状态与授权链接 */
public class ReminderTipInfo {
    // 1: 已授权
    @SerializedName("is_auth")
    public int isAuth;
    @SerializedName("app_link")
    public String appLink;
    @SerializedName("web_link")
    public String webLink;
    @SerializedName("tip_alert")
    public TipAlertInfo tipAlert;

    public boolean isAuthorized() {
        return isAuth == 1;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public TipAlertInfo getTipAlert() {
        return tipAlert;
    }
}
