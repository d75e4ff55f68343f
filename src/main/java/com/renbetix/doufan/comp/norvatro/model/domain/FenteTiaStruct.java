package com.renbetix.doufan.comp.norvatro.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Root of the share page payload, with each field bound to a JSON key. Gson leaves any section
 * null when its key is absent, so callers check before use. Three slots share FenteTiaAction and
 * differ only by key. Every nested type is Serializable too, which Java serialization of this
 * object relies on.
 */
public class FenteTiaStruct implements Serializable {
    @SerializedName("cmd_share") public FenteTiaAction cmdAction;
    @SerializedName("custom_share") public FenteTiaAction customAction;
    @SerializedName("image_share") public FenteTiaImageAction imageAction;
    @SerializedName("origin_share") public FenteTiaAction originAction;
    @SerializedName("page_title") public String pageTitle;
    @SerializedName("top") public FenteTiaTop top;

    public FenteTiaAction getCmdAction() {
        return cmdAction;
    }

    public FenteTiaAction getCustomAction() {
        return customAction;
    }

    public FenteTiaImageAction getImageAction() {
        return imageAction;
    }

    public FenteTiaAction getOriginAction() {
        return originAction;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public FenteTiaTop getTop() {
        return top;
    }

    public void setCmdAction(FenteTiaAction cmdAction) {
        this.cmdAction = cmdAction;
    }

    public void setCustomAction(FenteTiaAction customAction) {
        this.customAction = customAction;
    }

    public void setImageAction(FenteTiaImageAction imageAction) {
        this.imageAction = imageAction;
    }

    public void setOriginAction(FenteTiaAction originAction) {
        this.originAction = originAction;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTop(FenteTiaTop top) {
        this.top = top;
    }
}
