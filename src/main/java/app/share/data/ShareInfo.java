/*
 * Gson model for a share payload: title and text, a web link plus up to three app links, a mall
 * code, and a list of ActionButton jump links. It also holds a toast, an optional tip alert, a
 * mini-program value and a description. Only mallCode has a setter, so it is the one field meant
 * to be changed after parsing.
 */
package app.share.data;

import com.google.gson.annotations.SerializedName;

import app.model.tip.TipAlertInfo;

import java.util.List;

public class ShareInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("share_text")
    public String shareText;

    @SerializedName("web_link")
    public String webLink;

    @SerializedName("app_link")
    public String appLink;

    @SerializedName("app_link2")
    public String appLink2;

    @SerializedName("app_link3")
    public String appLink3;

    /**
     * A primitive int, so a payload without mall_code leaves it at 0 rather than null.
     */
    @SerializedName("mall_code")
    public int mallCode;


    /**
     * Null, not empty, when jump_links is absent from the JSON.
     */
    @SerializedName("jump_links")
    public List<ActionButton> jumpLinks;

    @SerializedName("share_toast")
    public String shareToast;

    @SerializedName("tip_alert_info")
    public TipAlertInfo tipAlertInfo;

    @SerializedName("wx_miniapp")
    public String wxMiniapp;

    @SerializedName("desc")
    public String desc;

    public String getTitle() {
        return title;
    }

    public String getShareText() {
        return shareText;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppLink2() {
        return appLink2;
    }

    public String getAppLink3() {
        return appLink3;
    }

    public List<ActionButton> getJumpLinks() {
        return jumpLinks;
    }

    public String getShareToast() {
        return shareToast;
    }

    public TipAlertInfo getTipAlertInfo() {
        return tipAlertInfo;
    }

    public String getWxMiniapp() {
        return wxMiniapp;
    }

    public int getMallCode() {
        return mallCode;
    }

    public void setMallCode(int mallCode) {
        this.mallCode = mallCode;
    }
}
