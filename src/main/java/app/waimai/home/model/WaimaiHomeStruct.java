/*
 * Gson model for the waimai home response: a mini-app link and its text, plus the list of malls.
 */
package app.waimai.home.model;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaimaiHomeStruct {

    @SerializedName("miniapp_uri")
    public String miniappUri;

    @SerializedName("miniapp_text")
    public String miniappText;


    @SerializedName("malls")
    public List<MallEntry> malls;



    public String getMiniappText() {
        return miniappText;
    }

    public String getMiniappUri() {
        return miniappUri;
    }

    public List<MallEntry> getMalls() {
        return malls;
    }

    /**
     * Returns at once for a list that isCollectionEmpty rejects, then resets each non-null entry
     * in place and skips nulls.
     */
    public void resetMalls() {
        List<MallEntry> list = getMalls();
        if (CommonUtils.isCollectionEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MallEntry entry = list.get(i);
            if (entry != null) {
                entry.reset();
            }
        }
    }

}
