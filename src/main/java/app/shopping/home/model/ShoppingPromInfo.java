/*
 * Gson-mapped promotion block nested in ShoppingHomeStruct: a title, an explanation image, a guide
 * flag and the campaign banners. ShoppingHomeStruct wraps each getter in a null check on the block
 * itself.
 */
package app.shopping.home.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingPromInfo {

    @SerializedName("explain_image")
    public ImageInfo explainImage;

    @SerializedName("title")
    public String title;

    /**
     * False when the key is absent from the JSON.
     */
    @SerializedName("show_guide")
    public boolean showGuide;

    @SerializedName("campaign_list")
    public List<ShoppingBanner> campaignList;

    public List<ShoppingBanner> getCampaignList() {
        return campaignList;
    }

    public ImageInfo getExplainImage() {
        return explainImage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowGuide() {
        return showGuide;
    }
}
