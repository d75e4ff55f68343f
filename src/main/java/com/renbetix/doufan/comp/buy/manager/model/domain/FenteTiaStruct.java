/*
 * Root model of the share page, mapped from JSON by Gson. It holds the page title, the top banner,
 * and four share actions: three of type FenteTiaAction and one of type FenteTiaImageAction. Any
 * part missing from the JSON stays null, and the getters return the fields unchanged with no
 * defaults, so callers must null-check, for example by checking the pieces' isValid methods.
 */
package com.renbetix.doufan.comp.buy.manager.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenteTiaStruct implements Serializable {

    @SerializedName("page_title")
    public String pageTitle;

    /**
     * Banner model; FenteTiaTop.isValid tells whether its text can be shown.
     */
    @SerializedName("top")
    public FenteTiaTop top;

    /**
     * origin_share, cmd_share and custom_share share the FenteTiaAction shape; image_share uses
     * its own type.
     */
    @SerializedName("origin_share")
    public FenteTiaAction originAction;

    /**
     * Read from the cmd_share key.
     */
    @SerializedName("cmd_share")
    public FenteTiaAction cmdAction;

    /**
     * Read from the image_share key; its validity depends on a non-empty images list.
     */
    @SerializedName("image_share")
    public FenteTiaImageAction imageAction;

    /**
     * Read from the custom_share key.
     */
    @SerializedName("custom_share")
    public FenteTiaAction customAction;

    public String getPageTitle() {
        return pageTitle;
    }

    public FenteTiaTop getTop() {
        return top;
    }

    public FenteTiaAction getOriginAction() {
        return originAction;
    }

    public FenteTiaAction getCmdAction() {
        return cmdAction;
    }

    public FenteTiaImageAction getImageAction() {
        return imageAction;
    }

    public FenteTiaAction getCustomAction() {
        return customAction;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTop(FenteTiaTop top) {
        this.top = top;
    }

    public void setOriginAction(FenteTiaAction originAction) {
        this.originAction = originAction;
    }

    public void setCmdAction(FenteTiaAction cmdAction) {
        this.cmdAction = cmdAction;
    }

    public void setImageAction(FenteTiaImageAction imageAction) {
        this.imageAction = imageAction;
    }

    public void setCustomAction(FenteTiaAction customAction) {
        this.customAction = customAction;
    }
}
