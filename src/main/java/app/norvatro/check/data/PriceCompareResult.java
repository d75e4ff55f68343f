/*
 * Gson wrapper around one compare object, with millisecond views of its times.
 */
package app.norvatro.check.data;

import app.model.goods.CompareInfo;

import com.google.gson.annotations.SerializedName;

public class PriceCompareResult {
    @SerializedName("compare")
    public CompareInfo compare;

    public CompareInfo getCompare() {
        return compare;
    }

    public long getStartMillis() {
        // Seconds become milliseconds, so an end time of 1,700,000,000 gives 1,700,000,000,000;
        // with no compare the result is 0.
        return getCompare() == null ? 0 : getCompare().getEndTime() * 1000L;
    }

    public long getEndMillis() {
        return getCompare() == null ? 0 : getCompare().getCutoffTime() * 1000L;
    }

    public boolean hasCompare() {
        return getCompare() != null;
    }
}
