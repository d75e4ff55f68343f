/*
 * Gson model for an auth link reply, mapping the JSON keys app_link and web_link to two strings.
 */
package app.norvatro.check.data;

import com.google.gson.annotations.SerializedName;

public class AuthLinkInfo {
    @SerializedName("app_link")
    public String appLink;
    @SerializedName("web_link")
    public String webLink;

    public String getAppLink() {
        return appLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
