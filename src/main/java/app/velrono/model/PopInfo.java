/*
 * Gson model of a popup: its type, title, button texts, an optional goods item, a tips image, and
 * a hint text that is set in code. The accessors return fields unchanged, and those built on the
 * goods item return null or false when the reply had no goods.
 */
package app.velrono.model;

import app.model.goods.CompareInfo;
import app.model.goods.GoodsItem;
import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

public class PopInfo{

    /**
     * Stays 0 when pop_type is absent from the JSON.
     */
    @SerializedName("pop_type")
    public int popType;

    @SerializedName("pop_title")
    public String popTitle;

    @SerializedName("goods")
    public GoodsItem goodsItem;

    @SerializedName("pop_btn_text")
    public String popBtnText;

    @SerializedName("pop_share_btn_text")
    public String popShareBtnText;

    @SerializedName("pop_buy_btn_text")
    public String popBuyBtnText;

    @SerializedName("tips_image")
    public ImageInfo tipsImage;

    // Not deserialized; set through setHint.
    public String tipText;



    /***** getter/setter ******************************************/

    public String getHint() {
        // Returns whatever setHint last stored, or null if it was never called.
        return tipText;
    }

    /**
     * @return 按钮文字
     */
    public String getPopBtnText() {
        return popBtnText;
    }

    public String getPopBuyBtnText() {
        return popBuyBtnText;
    }

    public String getPopShareBtnText() {
        return popShareBtnText;
    }

    public String getPopTitle() {
        return popTitle;
    }

    /**
     * @return 弹窗类型.
     */
    public int getPopType() {
        return popType;
    }

    public GoodsItem getGoods() {
        return goodsItem;
    }

    public CompareInfo getGoodsDetail() {
        // A reply without goods gives null here instead of throwing.
        if (goodsItem == null) {
            return null;
        }
        return goodsItem.getCompareInfo();
    }

    public boolean isGoodsAvailable() {
        // True whenever a goods object was sent, whatever it contains.
        return goodsItem != null;
    }

    public ImageInfo getTipsImage() {
        return tipsImage;
    }

    public boolean hasCouponRecommend() {
        GoodsItem goods = getGoods();
        // False without goods; otherwise the item's own coupon check decides.
        return goods != null && goods.hasCouponRecommend();
    }

    public void setHint(String tipText) {
        this.tipText = tipText;
    }

}
