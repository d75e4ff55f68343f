/*
 * Gson-mapped card response that the QR-code dialog receives: a title and a QR image value, both
 * read through getters.
 */
package app.kefu.controller.model;

import com.google.gson.annotations.SerializedName;

public class KefuCardInfo {

    @SerializedName("kefu_title") // 标题
    public String kefuTitle;
    @SerializedName("kefu_image") // 二维码图片
    public String kefuImage;

    public String getKefuImage() {
        return kefuImage;
    }

    public String getKefuTitle() {
        return kefuTitle;
    }
}
