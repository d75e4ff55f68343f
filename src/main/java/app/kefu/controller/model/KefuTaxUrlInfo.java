/*
 * Gson-mapped tax-link response whose single link KefuTaxUrlRunnable opens.
 */
package app.kefu.controller.model;

import com.google.gson.annotations.SerializedName;

public class KefuTaxUrlInfo {

    @SerializedName("taxkefu_url") // 税务客服链接
    public String taxkefuUrl;

    public String getTaxkefuUrl() {
        return taxkefuUrl;
    }
}
