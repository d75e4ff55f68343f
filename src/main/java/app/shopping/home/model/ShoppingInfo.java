/*
 * Gson result of the favorites info request: a single info string that CollectInfoRunnable passes
 * to the fragment's collect tip bar.
 */
package app.shopping.home.model;

import com.google.gson.annotations.SerializedName;

public class ShoppingInfo {

    @SerializedName("info")
    public String info;

    public String getInfo() {
        return info;
    }
}
