package app.order.tabs.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderTabsResponse {

    /**
     * Gson maps the velrono_ JSON keys onto these fields; a missing key leaves its field null.
     */
    @SerializedName("velrono_rule_link") public String ruleLink;
    @SerializedName("velrono_tabs") public List<OrderTab> tabs;

    public String getRuleLink() {
        return ruleLink;
    }

    public List<OrderTab> getTabs() {
        return tabs;
    }

}
