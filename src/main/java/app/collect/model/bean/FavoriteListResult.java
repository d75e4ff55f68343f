/*
 * Gson binds the response's records array to the records field, and getRecords returns that list,
 * which is null when the key is absent.
 */
package app.collect.model.bean;

import app.model.goods.GoodsItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteListResult {

    @SerializedName("records")
    public List<GoodsItem> records;

    public List<GoodsItem> getRecords() {
        return records;
    }
}
