/*
 * Gson-mapped FAQ entry with a title and content from the response, plus a local checked flag.
 */
package app.kefu.controller.model;

import com.google.gson.annotations.SerializedName;

public class KefuFaqItem {

    @SerializedName("title") // 问题的标题
    public String title;
    @SerializedName("content") // 问题的内容
    public String content;

    /**
     * Not mapped from JSON; buildListItems sets it true on the first item only.
     */
    public boolean checked;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
