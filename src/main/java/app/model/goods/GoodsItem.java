/*
 * Holds one goods item as Gson decodes it from the backend, with getters for each field. Integer
 * flags count as true only when equal to 1, and the mall-code checks compare against ShareType.
 * The compare helpers read through the nested CompareInfo and return an empty string, zero or
 * false when it is absent, so callers need no null check.
 */
package app.model.goods;

import app.model.ShareType;

import com.google.gson.annotations.SerializedName;

/** 商品信息 (弹窗商品, 收藏列表商品) */
public class GoodsItem {
    @SerializedName("item_id")
    public String itemId;
    // 商城编码, see ShareType
    @SerializedName("mall_code")
    public int mallCode;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("price")
    public String price;
    @SerializedName("price_prefix")
    public String pricePrefix;
    // 券额
    @SerializedName("ticket_amount")
    public String ticketAmount;
    // 购买返
    @SerializedName("velrono_amount")
    public String velronoAmount;
    // 分享赚
    @SerializedName("zhuan_amount")
    public String zhuanAmount;
    @SerializedName("goods_url")
    public String goodsUrl;
    @SerializedName("goods_sign")
    public String goodsSign;
    @SerializedName("spu_id")
    public String spuId;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("mall_icon")
    public String mallIcon;
    @SerializedName("convert_text")
    public String convertText;
    @SerializedName("tips")
    public String tips;
    @SerializedName("api_text")
    public String apiText;
    // 1: 正常
    @SerializedName("api_status")
    public int apiStatus;
    // 1: 有推荐券
    @SerializedName("coupon_recommend")
    public int couponRecommend;
    /**
     * Nested compare data; when the JSON leaves it out it stays null, so read it through the
     * null-safe compare helpers below.
     */
    @SerializedName("compare")
    public CompareInfo compare;

    public String getItemId() {
        return itemId;
    }

    public int getMallCode() {
        return mallCode;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getPricePrefix() {
        return pricePrefix;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getVelronoAmount() {
        return velronoAmount;
    }

    public String getZhuanAmount() {
        return zhuanAmount;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public String getConvertText() {
        return convertText;
    }

    public String getTips() {
        return tips;
    }

    public String getApiText() {
        return apiText;
    }

    /**
     * Any value other than 1 counts as not OK, including the 0 that a missing field decodes to.
     */
    public boolean isApiStatusOk() {
        return apiStatus == 1;
    }

    /** 唯品会商品 (分享前先授权) */
    public boolean isKindC() {
        return mallCode == ShareType.VIP;
    }

    /** 拼多多商品 (分享前先授权) */
    public boolean isKindD() {
        return mallCode == ShareType.PDD;
    }

    public boolean hasCouponRecommend() {
        return couponRecommend == 1;
    }

    public CompareInfo getCompare() {
        return compare;
    }

    public void setCompare(CompareInfo compare) {
        this.compare = compare;
    }

    /**
     * Returns the same field as getCompare.
     */
    public CompareInfo getCompareInfo() {
        return compare;
    }

    public String getCompareFid() {
        // An empty string stands for missing compare data, so it cannot be told apart from an
        // empty fid. The fid itself can still be null when the server omits it.
        return compare == null ? "" : compare.getFid();
    }

    /** 倒计时结束时间 (ms), 0 without compare data */
    public long getCompareEndTime() {
        // An end_time of 1700000000 gives 1700000000000; 0 means either no compare data or no end
        // time.
        return compare == null ? 0 : compare.getEndTimeMillis();
    }

    public String getCompareTips() {
        return compare == null ? "" : compare.getTips();
    }

    public boolean isCompareCollected() {
        // False both when compare is missing and when collected is not 1.
        return compare != null && compare.isCollected();
    }

    public boolean isCompareCpValid() {
        return compare != null && compare.isCpValid();
    }

    public boolean isCompareInFirst() {
        return compare != null && compare.isInFirst();
    }
}
