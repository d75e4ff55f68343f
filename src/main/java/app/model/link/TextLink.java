/*
 * Gson-mapped pair of a link target and its display text, exposed through read-only getters.
 */
package app.model.link;

import com.google.gson.annotations.SerializedName;

/** 文字链接 */
public class TextLink {
    // 链接地址
    @SerializedName("link")
    public String link;
    // 链接文字
    @SerializedName("text")
    public String text;

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

}
