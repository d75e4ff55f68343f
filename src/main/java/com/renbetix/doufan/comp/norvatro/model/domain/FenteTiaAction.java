/*
 * Holds one share option read from JSON by Gson: button text, content, title and toast text, each
 * bound to its own JSON key. Plain getters and setters expose the fields, and isValid is the only
 * check.
 */
package com.renbetix.doufan.comp.norvatro.model.domain;

import com.common.util.ViewUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped share option, used for the cmd, custom and origin slots of FenteTiaStruct.
 */
public class FenteTiaAction implements Serializable {
    @SerializedName("btn_text") public String btnText;
    @SerializedName("content") public String content;
    @SerializedName("title") public String title;
    @SerializedName("toast") public String toast;

    public String getBtnText() {
        return btnText;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Only content is checked. An option with content "abc" and null btnText, title and toast
     * still counts as valid.
     */
    public boolean isValid() {
        return !ViewUtils.isEmpty((CharSequence) content);
    }
}
