/*
 * Holds one order-list entry as Gson parses it from JSON: each public field is filled from the key
 * in its SerializedName annotation and read back through a plain getter. The boolean helpers turn
 * these raw strings and the style number into display decisions, and hasAction combines them. It
 * is true only for an item whose style is not 1 and that has a non-empty confirm-receipt value or
 * buy-again value, as judged by CommonUtils.isEmpty.
 */
package app.order.model;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderItem {

    @SerializedName("order_no")
    public String orderNo;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("order_no_desc")
    public String orderNoDesc;

    @SerializedName("order_status_desc")
    public String orderStatusDesc;

    @SerializedName("order_time")
    public String orderTime;

    @SerializedName("goods_title")
    public String goodsTitle;

    @SerializedName("goods_pic")
    public String goodsPic;

    @SerializedName("mall_title")
    public String mallTitle;

    @SerializedName("mall_icon")
    public String mallIcon;

    @SerializedName("fl_amount")
    public String flAmount;

    @SerializedName("exceps_link")
    public String excepsLink;

    @SerializedName("exceps_info")
    public List<String> excepsInfo;

    @SerializedName("click_confirm_receipt")
    public String clickConfirmReceipt;

    /**
     * Only style 1 counts as special in isSpecialStyle. Any other value counts as normal,
     * including 0, which the field keeps when the key is absent.
     */
    @SerializedName("style")
    public int style;

    @SerializedName("buy_one_more")
    public String buyOneMore;

    public String getBuyOneMore() {
        return buyOneMore;
    }

    public String getClickConfirmReceipt() {
        return clickConfirmReceipt;
    }

    public List<String> getExcepsInfo() {
        return excepsInfo;
    }

    public String getExcepsLink() {
        return excepsLink;
    }

    public String getFlAmount() {
        return flAmount;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public String getMallTitle() {
        return mallTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNoDesc() {
        return orderNoDesc;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public int getStyle() {
        return style;
    }

    public boolean hasBuyOneMore() {
        return !CommonUtils.isEmpty(getBuyOneMore());
    }

    /**
     * This reads clickConfirmReceipt, not orderNo, so the result says whether a confirm-receipt
     * value was sent.
     */
    public boolean hasOrderNo() {
        return !CommonUtils.isEmpty(getClickConfirmReceipt());
    }

    /**
     * Example: style 0 with buyOneMore set gives true. Style 1 gives false whatever the two
     * strings hold, because isSpecialStyle is tested first.
     */
    public boolean hasAction() {
        return !isSpecialStyle() && (hasOrderNo() || hasBuyOneMore());
    }

    public boolean isSpecialStyle() {
        return getStyle() == 1;
    }
}
