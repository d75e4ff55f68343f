/*
 * Builds the shopping tab's views and feeds them data from ShoppingHomeFragmentPresenter, which is
 * created in onCreateContentViewController. refresh binds one ShoppingHomeStruct to the rebate
 * tip, the section holder, the promotion view and the banner. The banner goes last because it
 * needs the promotion view's result. Clicks on the favourites bar come back through
 * onCollectFolderBarClick to the presenter. The promotion view reports straight to the presenter.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view;

import app.home.rebate.RebateTipView;
import app.shopping.campaign.banner.CampaignBannerHolder;
import app.shopping.campaign.velrono.VelronoSectionHolder;
import app.shopping.home.model.ShoppingHomeStruct;
import app.shopping.home.model.ShoppingInfo;
import app.shopping.home.task.ShoppingHomeFragmentPresenter;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseFragment;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.ShoppingHomeCollectBar;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign.ShoppingHomePromCampaignView;

/**
 * Shopping tab: malls with their rebate figures, favourites bar, campaigns and the promotion
 * image. The presenter pushes data in through refresh and refreshCollectTipBar.
 */
public class ShoppingHomeFragment extends MstBaseFragment<ShoppingHomeFragmentPresenter>
        implements ShoppingHomeCollectBar.Listener {

    public RebateTipView rebateTipView;
    public VelronoSectionHolder velronoHolder;
    public ShoppingHomeCollectBar collectBar;
    public ShoppingHomePromCampaignView promCampaignView;
    public CampaignBannerHolder campaignBannerHolder;

    @Override
    public void onCreateContentViewController() {
        setContentController(new ShoppingHomeFragmentPresenter(this));
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_shopping_home);
        // The rebate tip is given the fragment's root view as its parent, so it needs
        // setContentView to have run first.
        rebateTipView = new RebateTipView(getActivity(), (ViewGroup) getView());
        velronoHolder = new VelronoSectionHolder((ViewGroup) findViewById(R.id.shop_home_velrono_section));
        collectBar = findViewById(R.id.shop_home_collect_bar);
        collectBar.setListener(this);
        promCampaignView = findViewById(R.id.shop_home_prom_campaigns);
        // The presenter itself listens to the promotion view, so those clicks never pass through
        // this fragment.
        promCampaignView.setListener(getController());
        campaignBannerHolder = new CampaignBannerHolder((ViewGroup) findViewById(R.id.shop_home_header));
    }

    // -----------------------------------------------------------------------------------------------------------------
    // PRESENTER
    public void refresh(ShoppingHomeStruct homeStruct) {
        // The holder is null until onCreateContentView runs. Data pushed before that is dropped,
        // not kept for later.
        if (velronoHolder == null) {
            return;
        }
        rebateTipView.bindState(homeStruct);
        velronoHolder.bind(homeStruct);
        // A null struct sends null to the promotion view. Its boolean result is handed to the
        // banner holder, so the banner must be bound after this call.
        boolean hasCampaign = promCampaignView.refresh(homeStruct == null ? null : homeStruct.getPromInfo());
        campaignBannerHolder.bind(homeStruct, hasCampaign);
    }

    public void refreshCollectTipBar(ShoppingInfo info) {
        // May be called before the views exist. In that case the data is dropped.
        if (collectBar != null) {
            collectBar.refresh(info);
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // CLICKS
    @Override
    public void onCollectFolderBarClick() {
        getController().openCollectActivity();
    }
}
