/*
 * Flattens a parsed order-list response into one display list. The top image comes first when it
 * is present and valid, then all orders in their given order, so a consumer gets a mix of
 * ImageInfo and OrderItem and must tell them apart by type.
 */
package app.order.model;

import app.common.CommonUtils;
import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderList {

    @SerializedName("top_area")
    public ImageInfo topArea;

    @SerializedName("orders")
    public List<OrderItem> orders;

    /**
     * Builds a new list on every call. With no valid top area and no orders it returns an empty
     * list rather than null.
     */
    public List<Object> getDisplayItems() {
        List<Object> list = new ArrayList<Object>();
        ImageInfo topArea = getTopArea();
        if (topArea != null && topArea.isValid()) {
            list.add(topArea);
        }
        if (!CommonUtils.isCollectionEmpty((Collection) getOrders())) {
            list.addAll(getOrders());
        }
        return list;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }

    public ImageInfo getTopArea() {
        return topArea;
    }
}
