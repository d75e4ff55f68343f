/*
 * Holds the server's collect-and-compare state for one goods item. The 0/1 int flags are read
 * through boolean getters that treat only 1 as true. Server times are in seconds and are converted
 * to milliseconds where needed.
 */
package app.model.goods;

import com.google.gson.annotations.SerializedName;

/** 比价(收藏后倒计时返利)信息, 时间为秒 */
public class CompareInfo {
    // 收藏id
    @SerializedName("fid")
    public String fid;
    // 1: 已收藏
    @SerializedName("collected")
    public int collected;
    // 1: 比价可用
    @SerializedName("cp_valid")
    public int cpValid;
    // 1: 提示文字里先说收藏
    @SerializedName("in_first")
    public int inFirst;
    @SerializedName("tips")
    public String tips;
    // 倒计时结束时间 (epoch s)
    @SerializedName("end_time")
    public long endTime;
    // 返利截止时间 (epoch s)
    @SerializedName("cutoff_time")
    public long cutoffTime;

    // Not deserialized: when the data was last taken from the server (ms).
    public transient long lastRunTime;

    public String getFid() {
        return fid;
    }

    public boolean isCollected() {
        return collected == 1;
    }

    public boolean isCpValid() {
        return cpValid == 1;
    }

    public boolean isInFirst() {
        return inFirst == 1;
    }

    public String getTips() {
        return tips;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCutoffTime() {
        return cutoffTime;
    }

    public long getEndTimeMillis() {
        // Seconds to milliseconds: an end time of 1700000000 s gives 1700000000000 ms, which can
        // be compared with System.currentTimeMillis().
        return endTime * 1000L;
    }

    public long getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(long lastRunTime) {
        this.lastRunTime = lastRunTime;
    }

    public void refresh() {
        // Stamps the current wall-clock time in milliseconds into lastRunTime.
        setLastRunTime(System.currentTimeMillis());
    }
}
