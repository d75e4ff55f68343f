/*
 * Click handler that passes the item holder's data to the campaign view's listener through
 * onPromItemClick. The listener is read on every click, so clicks do nothing while it is null.
 */
package app.shopping.campaign.click;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign.ShoppingHomePromCampaignView;

public class PromOpenClickListener implements View.OnClickListener {
    public final ShoppingHomePromCampaignView.CampaignItemHolder holder;

    public PromOpenClickListener(ShoppingHomePromCampaignView.CampaignItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.campaignView.listener != null) {
            holder.campaignView.listener.onPromItemClick(holder.data);
        }
    }
}
