/*
 * Runnable posted by CampaignBannerHolder that sets the promo placeholder on the holder's
 * promImage, reading that field when it runs.
 */
package app.shopping.campaign.banner;

import com.renbetix.doufan.R;

public class PlaceholderImageRunnable implements Runnable {
    public final CampaignBannerHolder holder;

    public PlaceholderImageRunnable(CampaignBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.promImage.setImageResource(R.mipmap.shop_prom_placeholder);
    }
}
