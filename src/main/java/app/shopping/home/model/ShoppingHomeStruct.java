/*
 * Root of the shopping home response, which ShoppingHomeViewModel also caches as JSON in
 * preferences. It holds the mall list and an optional promotion block. The prom accessors fall
 * back to null, an empty title or false when that block is missing, so callers need not check it.
 * markCacheStale stamps localCacheVersion before saving and the value is compared on load.
 * defaultMalls supplies the built-in list used when no valid cache exists and after a login
 * change.
 */
package app.shopping.home.model;

import app.model.ShareType;
import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShoppingHomeStruct {

    /**
     * Only 150 is accepted when the cache is read back; any other value makes
     * ShoppingHomeViewModel discard the stored struct.
     */
    @SerializedName("local_cache_version")
    public int localCacheVersion;

    @SerializedName("malls")
    public List<ProductMall> malls;

    // 折扣专区
    @SerializedName("prom_info")
    public ShoppingPromInfo promInfo;

    public void setLocalCacheVersion(int localCacheVersion) {
        this.localCacheVersion = localCacheVersion;
    }

    public int getLocalCacheVersion() {
        return localCacheVersion;
    }

    public List<ProductMall> getMalls() {
        return malls;
    }

    // 折扣专区
    public List<ShoppingBanner> getCampaignList() {
        ShoppingPromInfo promInfo = getPromInfo();
        return promInfo == null ? null : promInfo.getCampaignList();
    }
    public ImageInfo getExplainImage() {
        ShoppingPromInfo promInfo = getPromInfo();
        return promInfo == null ? null : promInfo.getExplainImage();
    }


    public ShoppingPromInfo getPromInfo() {
        return promInfo;
    }

    /**
     * Gives "" only when the whole block is missing; a present block can still return a null
     * title.
     */
    public String getPromTitle() {
        ShoppingPromInfo promInfo = getPromInfo();
        return promInfo == null ? "" : promInfo.getTitle();
    }

    public boolean hasPromInfo() {
        return getPromInfo() != null;
    }

    public boolean isShowGuide(){
        ShoppingPromInfo promInfo = getPromInfo();
        return promInfo != null && promInfo.isShowGuide();
    }

    /**
     * Replaces whatever mall list the server sent with the built-in five; called on a login change
     * before the struct is saved and redrawn.
     */
    public void refreshCollectBarState() {
        setMalls(defaultMalls());
    }

    /**
     * Sets exactly the version the ShoppingHomeViewModel constructor accepts, so a struct saved
     * after this call is reused on the next load.
     */
    public void markCacheStale() {
        setLocalCacheVersion(150);
    }

    public void setMalls(List<ProductMall> malls) {
        this.malls = malls;
    }

    /**
     * Builds a new list on every call, so callers may change it freely; the five entries keep this
     * fixed order, each with a name, a ShareType code and an icon.
     */
    public static List<ProductMall> defaultMalls() {
        List<ProductMall> malls = new ArrayList<>();
        ProductMall tb = new ProductMall();
        tb.setMall("淘宝");
        tb.setMallCode(ShareType.TAOBAO);
        tb.setIcon("https://cdn.example/static/icons/tb.png");
        malls.add(tb);

        ProductMall jd = new ProductMall();
        jd.setMall("京东");
        jd.setMallCode(ShareType.JD);
        jd.setIcon("https://cdn.example/static/icons/jd.png");
        malls.add(jd);

        ProductMall pdd = new ProductMall();
        pdd.setMall("拼多多");
        pdd.setMallCode(ShareType.PDD);
        pdd.setIcon("https://cdn.example/static/icons/pdd.png");
        malls.add(pdd);

        ProductMall vip = new ProductMall();
        vip.setMall("唯品会");
        vip.setMallCode(ShareType.VIP);
        vip.setIcon("https://cdn.example/static/icons/vip.png");
        malls.add(vip);

        ProductMall dy = new ProductMall();
        dy.setMall("抖音");
        dy.setMallCode(ShareType.DOUYIN);
        dy.setIcon("https://cdn.example/static/icons/dy.png");
        malls.add(dy);

        return malls;



    }
}
