/*
 * Gson model for image-based sharing: share text, a share image and a QR code image (both
 * ImageInfo), separate toast texts for text and image sharing, and a description. Fields absent
 * from the JSON stay null.
 */
package app.share.data;

import com.google.gson.annotations.SerializedName;

import app.model.image.ImageInfo;

public class ShareImageInfo {

    @SerializedName("share_text")
    public String shareText;

    @SerializedName("share_image")
    public ImageInfo shareImage;

    @SerializedName("share_qrcode_image")
    public ImageInfo shareQrcodeImage;

    @SerializedName("share_text_toast")
    public String shareTextToast;

    @SerializedName("share_image_toast")
    public String shareImageToast;

    @SerializedName("desc")
    public String desc;

    public String getShareText() {
        return shareText;
    }

    public ImageInfo getShareImage() {
        return shareImage;
    }

    public ImageInfo getShareQrcodeImage() {
        return shareQrcodeImage;
    }

    public String getShareTextToast() {
        return shareTextToast;
    }

    public String getShareImageToast() {
        return shareImageToast;
    }

    public String getDesc() {
        return desc;
    }
}
