/*
 * Holds an image address, click link and size as decoded from JSON, with a usability check and a
 * field-by-field comparison.
 */
package app.model.image;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** 图片信息: 地址, 跳转链接和宽高 */
public class ImageInfo {
    // 图片地址
    @SerializedName("image")
    public String image;
    // 点击跳转链接
    @SerializedName("link")
    public String link;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 有图片地址且宽高都大于0时可用 (callers size the view by the width/height ratio)
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(image) && width > 0 && height > 0;
    }

    public boolean isSame(ImageInfo other) {
        // Compares all four fields; TextUtils.equals treats two null strings as equal, and a null
        // other gives false.
        return other != null && TextUtils.equals(image, other.image) && TextUtils.equals(link, other.link)
                && width == other.width && height == other.height;
    }
}
