/*
 * Content and button texts of a tip dialog, decoded from JSON; either one is null when the server
 * leaves it out.
 */
package app.model.tip;

import com.google.gson.annotations.SerializedName;

/** 提示弹窗的文字 */
public class TipAlertInfo {
    @SerializedName("content_text")
    public String contentText;
    @SerializedName("button_text")
    public String buttonText;

    public String getContentText() {
        return contentText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
