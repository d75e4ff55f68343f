/*
 * Gson model for one page of the records reply: the rows under "records" and a tips link, which
 * RecordsListener shows as a banner on page 1 only.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.model;

import app.model.link.TextLink;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordsResult {
    @SerializedName("records")
    public List<RecordItem> records;
    @SerializedName("tips")
    public TextLink tips;

    public List<RecordItem> getRecords() {
        return this.records;
    }

    public TextLink getTips() {
        return this.tips;
    }
}
