package app.shopping.home.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The three middle banners of the shopping home; any of them is null when absent from the JSON.
 */
public class ShoppingBanners {

    @SerializedName("middle_banner")
    public ImageInfo middleBanner;

    @SerializedName("left_banner")
    public ImageInfo leftBanner;

    @SerializedName("right_banner")
    public ImageInfo rightBanner;

    public ImageInfo getMiddleBanner() {
        return middleBanner;
    }

    public ImageInfo getLeftBanner() {
        return leftBanner;
    }

    public ImageInfo getRightBanner() {
        return rightBanner;
    }
}
