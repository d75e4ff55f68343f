/*
 * Share action mapped from JSON by Gson using snake_case keys, carrying content, title, button
 * text and a toast message; it is also Serializable so it can be passed between components.
 */
package com.renbetix.doufan.comp.buy.manager.model.domain;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenteTiaAction implements Serializable {

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("btn_text")
    public String btnText;

    @SerializedName("toast")
    public String toast;

    /**
     * Only content decides validity, so an action with a title and button text but empty content
     * is invalid.
     */
    public boolean isValid() {
        return !CommonUtils.isEmpty(this.content);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getToast() {
        return toast;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
