/*
 * Gson-mapped payload of the info request: the title and FAQ list feed the screen's list, and the
 * two links decide where the contact tap goes.
 */
package app.kefu.controller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KefuInfo {

    @SerializedName("title") // 标题
    public String title;
    @SerializedName("kefu_url") // 客服链接
    public String kefuUrl;
    @SerializedName("title_bar_right_text") // 标题栏右侧文字
    public String titleBarRightText;
    /**
     * onTriggered tries this first, and a failed open falls back to kefuUrl.
     */
    @SerializedName("kefu_schema_url") // 客服 schema 链接
    public String schemaUrl;
    @SerializedName("question_list") // 问题列表
    public List<KefuFaqItem> questionList;

    public List<KefuFaqItem> getQuestionList() {
        return questionList;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getKefuUrl() {
        return kefuUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBarRightText() {
        return titleBarRightText;
    }
}
