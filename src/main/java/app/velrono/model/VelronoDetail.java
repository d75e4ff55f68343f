/*
 * Gson model of a detail reply holding a tip, an amount, order ids, a rule link and a tips image;
 * each getter returns its field unchanged.
 */
package app.velrono.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

public class VelronoDetail {

    @SerializedName("tip")
    public String tip;

    @SerializedName("velrono_amount")
    public String amount;

    @SerializedName("order_ids")
    public String orderIds;

    /**
     * No getter is defined for this field, so it is read directly.
     */
    @SerializedName("velrono_rule_link")
    public String ruleLink;

    @SerializedName("tips_image")
    public ImageInfo tipsImage;


    public String getVelronoAmount() {
        return amount;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public String getTip() {
        return tip;
    }

    public ImageInfo getTipsImage() {
        return tipsImage;
    }

}
