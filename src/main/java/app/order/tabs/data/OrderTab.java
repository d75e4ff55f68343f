/*
 * Gson-mapped order tab. Its id is sent as tab_id and its name labels the tab.
 */
package app.order.tabs.data;

import com.google.gson.annotations.SerializedName;

public class OrderTab {

    @SerializedName("id") public int id;
    @SerializedName("name") public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
