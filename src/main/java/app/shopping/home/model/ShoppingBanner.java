/*
 * Gson-mapped promotion banner with a left image and title and two buttons, each with a text and a
 * link. ShoppingHomeFragmentPresenter sends a click on the whole item to buyBtnLink and a click on
 * the action button to shareBtnLink.
 */
package app.shopping.home.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

public class ShoppingBanner {

    /**
     * Routed by onPromItemClick when the banner item itself is clicked.
     */
    @SerializedName("buy_btn_link")
    public String buyBtnLink;

    @SerializedName("buy_btn_text")
    public String buyBtnText;

    @SerializedName("left_title")
    public String leftTitle;

    @SerializedName("left_image")
    public ImageInfo leftImage;

    /**
     * Routed by onPromActionClick.
     */
    @SerializedName("share_btn_link")
    public String shareBtnLink;

    @SerializedName("share_btn_text")
    public String shareBtnText;

    public String getBuyBtnLink() {
        return buyBtnLink;
    }

    public String getBuyBtnText() {
        return buyBtnText;
    }

    public ImageInfo getLeftImage() {
        return leftImage;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getShareBtnLink() {
        return shareBtnLink;
    }

    public String getShareBtnText() {
        return shareBtnText;
    }


}
