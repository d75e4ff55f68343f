/*
 * Click handler that passes the item holder's data to the campaign view's listener through
 * onPromActionClick. The listener is read on every click, so clicks do nothing while it is null.
 */
package app.shopping.campaign.click;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign.ShoppingHomePromCampaignView;

public class PromShareClickListener implements View.OnClickListener {

    public final ShoppingHomePromCampaignView.CampaignItemHolder holder;

    public PromShareClickListener(ShoppingHomePromCampaignView.CampaignItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.campaignView.listener != null) {
            holder.campaignView.listener.onPromActionClick(holder.data);
        }
    }
}
