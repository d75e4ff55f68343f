/*
 * Gson-mapped button from a share payload: its text, color and link are read from btn_text,
 * btn_color and link, and exposed through getters.
 */
package app.share.data;

import com.google.gson.annotations.SerializedName;

public class ActionButton {

    @SerializedName("btn_text")
    public String btnText;

    @SerializedName("btn_color")
    public String btnColor;

    @SerializedName("link")
    public String link;

    public String getBtnColor() {
        return this.btnColor;
    }

    public String getBtnText() {
        return this.btnText;
    }

    public String getLink() {
        return this.link;
    }
}
